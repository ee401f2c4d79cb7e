/*
 * Holds gallery screen state as LiveData: the album list, the selected file paths, a loading flag
 * and a selection-mode flag. requestMedia loads media through MediaFileUtils and publishes the
 * albums for the type named in the activity's intent, then clears the loading flag.
 * toggleSelection edits the chosen paths, and finishWithSelection turns those paths into FileMedia
 * items from the album with id 0 and hands them back to whoever started the activity.
 */
package app.gallery.compose;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.Album;

import com.talrinia.lockit.timer.applock.models.FileMedia;
import com.talrinia.lockit.timer.applock.presentation.tab_vault.gallery.GalleryActivity;
import com.talrinia.lockit.timer.applock.utils.MediaFileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GalleryViewModel extends ViewModel {
    /**
     * Each LiveData is built on the first call to its getter; the starting values are an empty
     * list for albums and paths, true for loading and false for selection mode.
     */
    public final Lazy mediaItems$delegate;
    public final Lazy selectedPaths$delegate;
    public final Lazy loadingState$delegate;
    public final Lazy selectionMode$delegate;

    public GalleryViewModel() {
        this.mediaItems$delegate = LazyKt.lazy(() -> createMediaListState());
        this.selectedPaths$delegate = LazyKt.lazy(() -> createSelectedPathsState());
        this.loadingState$delegate = LazyKt.lazy(() -> createLoadingState());
        this.selectionMode$delegate = LazyKt.lazy(() -> createSelectionModeState());
    }

    public static final MutableLiveData createMediaListState() {
        return new MutableLiveData(new ArrayList());
    }

    public static final MutableLiveData createSelectedPathsState() {
        return new MutableLiveData(new ArrayList());
    }

    public static final MutableLiveData createLoadingState() {
        return new MutableLiveData(true);
    }

    public static final MutableLiveData createSelectionModeState() {
        return new MutableLiveData(false);
    }

    public final MutableLiveData<List<Album>> getMediaItems() {
        return (MutableLiveData) this.mediaItems$delegate.getValue();
    }

    public final MutableLiveData<List<String>> getSelectedPaths() {
        return (MutableLiveData) this.selectedPaths$delegate.getValue();
    }

    public final MutableLiveData<Boolean> getSelectionMode() {
        return (MutableLiveData) this.selectionMode$delegate.getValue();
    }

    public final MutableLiveData<Boolean> getLoadingState() {
        return (MutableLiveData) this.loadingState$delegate.getValue();
    }

    public final void requestMedia(GalleryActivity activity) {
        // Without a "media_type" extra the value is 7, which is neither the image nor the video
        // type, so loadMediaByType publishes every album.
        int mediaType = activity.getIntent().getIntExtra("media_type", 7);
        MediaFileUtils.Companion.getInstance().loadMedia(activity, false, () -> emptyAction(), obj -> loadMediaByType(this, mediaType, (Boolean) obj));
    }

    // Publishes the album list matching the requested media type and ends loading
    public static final Unit loadMediaByType(GalleryViewModel this$0, int mediaType, boolean isAllowed) {
        // The image type gives getImageAlbums, the video type gives getVideoAlbums and any other
        // value gives getAlbums; loading turns false only after the list is published.
        this$0.getMediaItems().setValue(mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ? mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? MediaFileUtils.Companion.getInstance().getAlbums() : MediaFileUtils.Companion.getInstance().getVideoAlbums() : MediaFileUtils.Companion.getInstance().getImageAlbums());
        this$0.getLoadingState().setValue(false);
        return Unit.INSTANCE;
    }

    public static final Unit emptyAction() {
        return Unit.INSTANCE;
    }

    public final void setSelectionMode(boolean enabled) {
        getSelectionMode().setValue(enabled);
    }

    public final void toggleSelection(String path) {
        // A new list is built and published instead of editing the current one, so observers
        // receive a different object; a null current value counts as empty. Example: ["a","b"]
        // toggled with "a" publishes ["b"], toggled with "c" publishes ["a","b","c"].
        List list = new ArrayList();
        List current = getSelectedPaths().getValue();
        if (current == null) {
            current = new ArrayList();
        }
        list.addAll(current);
        if (list.contains(path)) {
            list.remove(path);
        } else {
            list.add(path);
        }
        getSelectedPaths().setValue(list);
    }

    public final void finishWithSelection(GalleryActivity activity) {
        Object found;
        List list = getMediaItems().getValue();
        if (list == null) {
            return;
        }
        Iterator iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            } else {
                found = iterator.next();
                // Only the first album whose id is 0 is used; if the album list is null or holds
                // no such album, the method returns and the activity stays open.
                if (((Album) found).getId() == 0) {
                    break;
                }
            }
        }
        Album album = (Album) found;
        if (album == null) {
            return;
        }
        ArrayList tracks = album.getTracks();
        ArrayList selected = new ArrayList();
        for (Object item : tracks) {
            FileMedia fileMedia = (FileMedia) item;
            List selectedPaths = getSelectedPaths().getValue();
            // Tracks are matched against the current selection one by one, so the result keeps
            // album order, not the order paths were selected in.
            if (selectedPaths != null && selectedPaths.contains(fileMedia.getPath())) {
                selected.add(item);
            }
        }
        // With no matching track nothing is returned and the activity is not finished.
        if (selected.isEmpty()) {
            return;
        }
        ArrayList result = new ArrayList();
        result.addAll(selected);
        Intent intent = new Intent();
        // The chosen FileMedia items go back under the "gallery_result" key with RESULT_OK just
        // before the activity closes.
        intent.putParcelableArrayListExtra("gallery_result", result);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
