/*
 * Holds an album's id, optional name and its media items.
 */
package app.model

import com.talrinia.lockit.timer.applock.models.FileMedia

data class Album (val id:Long,val name:String?) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    var tracks:ArrayList<FileMedia> = ArrayList()
}
