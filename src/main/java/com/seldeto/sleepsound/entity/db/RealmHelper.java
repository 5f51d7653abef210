/*
 * Keeps one Realm database open and wraps every read and write of albums and sounds. init opens
 * the database, and all later calls share that single Realm. Albums link to sounds through
 * realmSoundList. The save and create methods reuse a stored sound when its id already exists, so
 * one sound can belong to many albums. Each album also keeps volumeSounds, one comma-separated
 * volume per linked sound, which updateSoundInAlbum copies back into those sounds' current
 * volumes.
 */
package com.seldeto.sleepsound.entity.db;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.seldeto.sleepsound.entity.model.AlbumType;
import com.seldeto.sleepsound.entity.model.RealmAlbum;
import com.seldeto.sleepsound.entity.model.RealmSound;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.UUID;

import kiendtvt.base.base_android.utils.CommonUtils;

public class RealmHelper {

  /**
   * The file name and schema version together select the database; raising the version after
   * changing a model makes deleteRealmIfMigrationNeeded drop every stored album and sound instead
   * of migrating them.
   */
  private static final String REALM_DATABASE_NAME = "command_sms.realm";
  private static final int   REALM_SCHEMA_VERSION = 1;

  private static RealmHelper instance;

  /**
   * Realm instances are confined to the thread that opened them, so every method here must run on
   * the thread that called init.
   */
  private Realm realm;

  private RealmHelper(Context context) {
    Realm.init(context);

    realm = Realm.getInstance(new RealmConfiguration.Builder().name(REALM_DATABASE_NAME).schemaVersion(REALM_SCHEMA_VERSION).deleteRealmIfMigrationNeeded().build());
  }

  // init() must be called before this, otherwise null is returned
  public static RealmHelper getInstance() {
    return instance;
  }

  /**
   * Each call builds a new helper and opens the database again, replacing the previous instance.
   */
  public static void init(Context context) {
    instance = new RealmHelper(context);
  }

  /**
   * Copies defaultVolume into currentVolume for every sound of every standard album inside one
   * transaction; a sound linked to several standard albums is simply written more than once.
   */
  public void resetStandardSoundsToDefault() {
    List<RealmAlbum> albumLst = findAlbumByType(AlbumType.standard);
    if (albumLst == null) {
      return;
    }

    realm.beginTransaction();
    // set current volume of each sound in each album back to its default volume
    for (RealmAlbum album : albumLst) {
      if (album.getRealmSoundList() == null) {
        continue;
      }
      for (RealmSound sound : album.getRealmSoundList()) {
        sound.setCurrentVolume(String.valueOf(sound.getDefaultVolume()));
      }
    }
    realm.commitTransaction();
  }

  /**
   * Restores an album's saved mix: the i-th volumeSounds entry belongs to the i-th linked sound,
   * so "30,80" on a two-sound album sets the first to "30" and the second to "80". It returns
   * false and changes nothing when the id or string is invalid, the album has no sounds, or the
   * two counts differ.
   */
  public boolean updateSoundInAlbum(String idAlbum) {
    if (!CommonUtils.isStringValid(idAlbum)) {
      return false;
    }
    RealmAlbum albumResult = findAlbum(idAlbum);
    if (albumResult == null || albumResult.getRealmSoundList() == null || albumResult.getRealmSoundList().isEmpty()) {
      return false;
    }

    if (!CommonUtils.isStringValid(albumResult.getVolumeSounds())) {
      return false;
    }

    String[] soundVolLst = albumResult.getVolumeSounds().split(",");
    if (soundVolLst == null || soundVolLst.length == 0) {
      return false;
    }

    List<RealmSound> soundLst = albumResult.getRealmSoundList();
    int lstSize = soundLst.size();

    if (lstSize != soundVolLst.length) {
      return false;
    }

    realm.beginTransaction();
    RealmSound sound;
    for (int i = 0; i < lstSize; i++) {
      sound = soundLst.get(i);
      // Only entries made purely of digits are copied, so an entry such as "0.5" leaves that sound
      // unchanged while the method still returns true.
      if (TextUtils.isDigitsOnly(soundVolLst[i])) {
        sound.setCurrentVolume(soundVolLst[i]);
      }
    }
    realm.commitTransaction();
    return true;
  }

  /**
   * Looks the sound up by its id through findSound and stores the float as text, so 0.5f becomes
   * "0.5"; returns false when no sound has that id.
   */
  public boolean updateSoundVolume(String soundFile, float vol) {
    RealmSound sound = findSound(soundFile);
    if (sound == null) {
      return false;
    }

    realm.beginTransaction();
    sound.setCurrentVolume(String.valueOf(vol));
    realm.commitTransaction();
    return true;
  }

  /**
   * Returns the first match or null; idSound is the primary key, so at most one object can match.
   */
  public RealmSound findSound(String soundId) {
    return realm.where(RealmSound.class).equalTo("idSound", soundId).findFirst();
  }

  /**
   * Checks existence first so a missing id reports false; executeTransaction commits the delete on
   * success and cancels the write if the lambda throws.
   */
  public boolean deleteUserSound(String soundId) {
    if (!CommonUtils.isStringValid(soundId)) {
      return false;
    }

    RealmSound realmSound = findSound(soundId);
    if (realmSound == null) {
      return false;
    }

    realm.executeTransaction(transactionRealm -> {
      RealmResults<RealmSound> sounds = transactionRealm.where(RealmSound.class).equalTo("idSound", soundId).findAll();
      sounds.deleteAllFromRealm();
    });
    return true;
  }

  /**
   * Deletes only the album object; the sounds it linked stay stored and remain linked from any
   * other album.
   */
  public boolean deleteUserAlbum(String idAlbum) {
    if (!CommonUtils.isStringValid(idAlbum)) {
      return false;
    }

    RealmAlbum realmAlbum = findAlbum(idAlbum);
    if (realmAlbum == null) {
      return false;
    }

    realm.executeTransaction(transactionRealm -> {
      RealmResults<RealmAlbum> albumResult = transactionRealm.where(RealmAlbum.class).equalTo("idAlbum", idAlbum).findAll();
      albumResult.deleteAllFromRealm();
    });
    return true;
  }

  /**
   * Create new user album
   */
  public boolean createUserAlbum(String albumName, @NonNull List<RealmSound> soundLst) {
    // The album, any new sounds and the volume string are all written in one transaction, keyed by
    // a random UUID so the new album does not reuse a stored id.
    realm.beginTransaction();
    String idAlbum = UUID.randomUUID().toString();
    RealmAlbum realmAlbum = realm.createObject(RealmAlbum.class, idAlbum);
    realmAlbum.setThumbnail("");
    realmAlbum.setIcon(0);
    realmAlbum.setTitle(!CommonUtils.isStringValid(albumName) ? "Unnamed Album" : albumName);
    realmAlbum.setType(AlbumType.mixByUser.getType());

    // create empty realmsound list
    realmAlbum.setRealmSoundList(new RealmList<>());

    // create volume string
    StringBuilder volStringBuilder = new StringBuilder();
    // update sound volume for realmAlbum
    String idSound;
    RealmSound parsedSound;
    for (int i = 0, size = soundLst.size(); i < size; i++) {
      parsedSound = soundLst.get(i);
      if (!CommonUtils.isStringValid(parsedSound.getIdSound())) {
        continue;
      }

      // check sound is exist in db?
      idSound = parsedSound.getIdSound();
      // findSound also sees sounds created earlier in this same transaction, so a repeated id in
      // soundLst links the same object twice instead of creating a second object with a duplicate
      // primary key.
      RealmSound currentSound = findSound(idSound);
      if (currentSound != null) {
        // create new sound association with new album user
        realmAlbum.getRealmSoundList().add(currentSound);
      } else {
        // not exist child sound, so create new sound for relationship
        currentSound = realm.createObject(RealmSound.class, idSound);
        currentSound.setDes(parsedSound.getDes());
        currentSound.setTitle(parsedSound.getTitle());
        currentSound.setIcon(parsedSound.getIcon());
        currentSound.setDefaultVolume(parsedSound.getDefaultVolume());
        currentSound.setCurrentVolume(parsedSound.getCurrentVolume());
        currentSound.setPathFile(parsedSound.getPathFile());

        // add sound to album...
        realmAlbum.getRealmSoundList().add(currentSound);
      }
      // append vol
      if (volStringBuilder.length() != 0) {
        volStringBuilder.append(",");
      }
      // Each volume is truncated to an int, so "75.0" appends 75 and "0.5" appends 0;
      // currentVolume must parse as a float. Only linked sounds append an entry, which keeps
      // volumeSounds the same length as realmSoundList, as updateSoundInAlbum requires.
      volStringBuilder.append((int) Float.parseFloat(currentSound.getCurrentVolume()));
    }
    // update vol
    realmAlbum.setVolumeSounds(volStringBuilder.toString());
    realm.commitTransaction();

    return true;
  }

  /**
   * Imports albums parsed from JSON: items whose id is invalid or already stored are skipped, not
   * updated, and the method returns true even when nothing was written. Sounds come from the
   * JSON-only sounds list and are linked into realmSoundList, while volumeSounds is copied as
   * received rather than rebuilt.
   */
  public boolean saveAlbum(@NonNull List<RealmAlbum> realmAlbumLst) {
    realm.beginTransaction();
    RealmAlbum realmAlbum;
    for (RealmAlbum parsedItem : realmAlbumLst) {
      String idAlbum = parsedItem.getIdAlbum();
      if (!CommonUtils.isStringValid(idAlbum)) {
        continue;
      }

      if (findAlbum(idAlbum) != null) {
        continue;
      }

      realmAlbum = realm.createObject(RealmAlbum.class, idAlbum);
      realmAlbum.setDes(parsedItem.getDes());
      realmAlbum.setIcon(parsedItem.getIcon());
      realmAlbum.setThumbnail(parsedItem.getThumbnail());
      realmAlbum.setTitle(parsedItem.getTitle());
      realmAlbum.setType(parsedItem.getType());
      realmAlbum.setVolumeSounds(parsedItem.getVolumeSounds());
      realmAlbum.setRealmSoundList(new RealmList<>());

      List<RealmSound> soundLst = parsedItem.getSounds();
      if (soundLst != null) {
        RealmSound parsedSound;
        RealmSound currentSound;
        for (int i = 0, size = soundLst.size(); i < size; i++) {
          parsedSound = soundLst.get(i);
          if (!CommonUtils.isStringValid(parsedSound.getIdSound())) {
            continue;
          }

          // check sound is exist in db?
          String idSound = parsedSound.getIdSound();
          currentSound = findSound(idSound);
          if (currentSound != null) {
            // associate the existing sound with the new album
            realmAlbum.getRealmSoundList().add(currentSound);
          } else {
            // not exist child sound, so create new sound for relationship
            currentSound = realm.createObject(RealmSound.class, idSound);
            currentSound.setDes(parsedSound.getDes());
            currentSound.setTitle(parsedSound.getTitle());
            currentSound.setIcon(parsedSound.getIcon());
            currentSound.setDefaultVolume(parsedSound.getDefaultVolume());
            currentSound.setCurrentVolume(parsedSound.getCurrentVolume());
            currentSound.setPathFile(parsedSound.getPathFile());

            // add sound to album...
            realmAlbum.getRealmSoundList().add(currentSound);
          }
        }
      }

    }
    realm.commitTransaction();
    return true;
  }

  /**
   * Imports a single album the same way, but reports false when the id is invalid or already
   * stored; both checks run before beginTransaction, so those cases open no write.
   */
  public boolean saveAlbum(@NonNull RealmAlbum parsedAlbum) {
    String idAlbum = parsedAlbum.getIdAlbum();
    if (!CommonUtils.isStringValid(idAlbum)) {
      return false;
    }

    if (findAlbum(idAlbum) != null) {
      return false;
    }

    realm.beginTransaction();
    RealmAlbum realmAlbum = realm.createObject(RealmAlbum.class, idAlbum);
    realmAlbum.setDes(parsedAlbum.getDes());
    realmAlbum.setIcon(parsedAlbum.getIcon());
    realmAlbum.setThumbnail(parsedAlbum.getThumbnail());
    realmAlbum.setTitle(parsedAlbum.getTitle());
    realmAlbum.setType(parsedAlbum.getType());
    realmAlbum.setVolumeSounds(parsedAlbum.getVolumeSounds());
    realmAlbum.setRealmSoundList(new RealmList<>());

    List<RealmSound> soundLst = parsedAlbum.getSounds();
    if (soundLst != null) {
      RealmSound parsedSound;
      RealmSound currentSound;
      for (int i = 0, size = soundLst.size(); i < size; i++) {
        parsedSound = soundLst.get(i);
        if (!CommonUtils.isStringValid(parsedSound.getIdSound())) {
          continue;
        }

        // check sound is exist in db?
        String idSound = parsedSound.getIdSound();
        currentSound = findSound(idSound);
        if(currentSound != null){
          // existed sound, link it to the new album
          realmAlbum.getRealmSoundList().add(currentSound);
          continue;
        }

        // not exist child sound, so create new sound for relationship
        currentSound = realm.createObject(RealmSound.class, idSound);
        currentSound.setDes(parsedSound.getDes());
        currentSound.setTitle(parsedSound.getTitle());
        currentSound.setIcon(parsedSound.getIcon());
        currentSound.setDefaultVolume(parsedSound.getDefaultVolume());
        currentSound.setCurrentVolume(parsedSound.getCurrentVolume());
        currentSound.setPathFile(parsedSound.getPathFile());

        // add sound to album...
        realmAlbum.getRealmSoundList().add(currentSound);
      }
    }
    realm.commitTransaction();
    return true;
  }

  public RealmAlbum findAlbum(String idAlbum) {
    return realm.where(RealmAlbum.class).equalTo("idAlbum", idAlbum).findFirst();
  }

  public List<RealmAlbum> findAlbumByType(AlbumType albumType) {
    // Returns live results sorted by title from A to Z; findAll gives an empty result, not null,
    // when no album matches.
    return realm.where(RealmAlbum.class).equalTo("type", albumType.getType()).sort("title", Sort.ASCENDING).findAll();
  }
}
