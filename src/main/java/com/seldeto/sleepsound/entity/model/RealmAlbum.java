/*
 * Album record that serves both as the Gson shape of received JSON and as a stored Realm object
 * keyed by idAlbum. The @Ignore'd sounds list only carries sounds parsed from JSON, and
 * RealmHelper copies them into realmSoundList, the field that actually links stored sounds.
 * volumeSounds holds one comma-separated volume per linked sound, in list order.
 */
package com.seldeto.sleepsound.entity.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class RealmAlbum extends RealmObject {

  @PrimaryKey
  @SerializedName("id_album")
  @Expose
  private String idAlbum;
  // must be RealmSound to realm, not realmList
  @Ignore
  @SerializedName("sounds")
  @Expose
  private List<RealmSound> sounds;
  // json only use this String
  @SerializedName("volume_sounds")
  @Expose
  private String volumeSounds;

  /**
   * Holds the text of an AlbumType, such as "MixByUser", which findAlbumByType matches exactly.
   */
  @SerializedName("type")
  @Expose
  private String type;
  @SerializedName("title")
  @Expose
  private String title;
  @SerializedName("des")
  @Expose
  private String des;
  @SerializedName("thumbnail")
  @Expose
  private String thumbnail;
  @SerializedName("icon")
  @Expose
  private Integer icon;
  /**
   * Has no Gson annotations; RealmHelper starts it as an empty RealmList and then adds the stored
   * sounds to it.
   */
  private RealmList<RealmSound> realmSoundList;

  public String getIdAlbum() {
    return idAlbum;
  }

  public void setIdAlbum(String idAlbum) {
    this.idAlbum = idAlbum;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDes() {
    return des;
  }

  public void setDes(String des) {
    this.des = des;
  }

  public String getThumbnail() {
    return thumbnail;
  }

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public Integer getIcon() {
    return icon;
  }

  public void setIcon(Integer icon) {
    this.icon = icon;
  }

  public List<RealmSound> getSounds() {
    return sounds;
  }

  public void setSounds(List<RealmSound> sounds) {
    this.sounds = sounds;
  }

  public String getVolumeSounds() {
    return volumeSounds;
  }

  public void setVolumeSounds(String volumeSounds) {
    this.volumeSounds = volumeSounds;
  }

  public RealmList<RealmSound> getRealmSoundList() {
    return realmSoundList;
  }

  public void setRealmSoundList(RealmList<RealmSound> soundList) {
    this.realmSoundList = soundList;
  }
}
