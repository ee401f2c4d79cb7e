/*
 * Builds absolute directory path strings once, in the static initializer, and exposes them through
 * public static fields and instance getters on INSTANCE. Vault paths sit under the app's external
 * files directory, while restore paths sit under the shared public Documents directory. Loading
 * the class requires AppContextHolder to already hold a context, because the initializer reads it
 * immediately.
 */
package app.filter;

import android.os.Environment;
import app.AppContextHolder;

public final class VaultDirectories {
   public static final VaultDirectories INSTANCE;
   /**
    * These fields are public and non-final, so any assignment elsewhere changes what the matching
    * getter returns.
    */
   public static String hiddenCameraDir;
   public static String vaultDir;
   public static String vaultVideoDir;
   public static String vaultAudioDir;
   public static String vaultPhotoDir;
   public static String vaultFileDir;
   public static String restoreDir;
   public static String restoreAudioDir;
   public static String restoreVideoDir;
   public static String restorePhotoDir;
   public static String restoreFileDir;
   public static final int FLAGS = 8;

   public final String getHiddenCameraDir() {
      return hiddenCameraDir;
   }

   public final String getVaultDir() {
      return vaultDir;
   }

   public final String getVaultAudioDir() {
      return vaultAudioDir;
   }

   public final String getVaultFileDir() {
      return vaultFileDir;
   }

   public final String getVaultPhotoDir() {
      return vaultPhotoDir;
   }

   public final String getVaultVideoDir() {
      return vaultVideoDir;
   }

   public final String getRestoreAudioDir() {
      return restoreAudioDir;
   }

   public final String getRestoreFileDir() {
      return restoreFileDir;
   }

   public final String getRestoreDir() {
      return restoreDir;
   }

   public final String getRestorePhotoDir() {
      return restorePhotoDir;
   }

   public final String getRestoreVideoDir() {
      return restoreVideoDir;
   }

   static {
      VaultDirectories instance = new VaultDirectories();
      INSTANCE = instance;
      hiddenCameraDir = AppContextHolder.Companion.getContext().getExternalFilesDir("/") + "/hidden_camera_container";
      // String concatenation turns a null result from getExternalFilesDir into the text "null", so
      // the path would then begin with it.
      String path = AppContextHolder.Companion.getContext().getExternalFilesDir("/") + "/vault_container";
      vaultDir = path;
      // Subdirectories are appended only after vaultDir is assigned. For an external files dir E,
      // the photo path becomes E + "/vault_container/photo".
      vaultVideoDir = path + "/video";
      vaultAudioDir = vaultDir + "/audio";
      vaultPhotoDir = vaultDir + "/photo";
      vaultFileDir = vaultDir + "/file";
      path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/vault_restore";
      restoreDir = path;
      restoreAudioDir = path + "/audio";
      restoreVideoDir = restoreDir + "/video";
      restorePhotoDir = restoreDir + "/photo";
      restoreFileDir = restoreDir + "/file";
   }
}
