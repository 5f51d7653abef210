/*
 * Sound record read from JSON by Gson and stored by Realm, keyed by idSound so that one stored
 * sound can be linked from several albums. Volumes are kept as text: RealmHelper writes whole
 * numbers taken from album strings or float text such as "0.5", and parses currentVolume as a
 * float when it builds an album's volume string.
 */
package com.seldeto.sleepsound.entity.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmSound extends RealmObject {

  @PrimaryKey
  @SerializedName("id_sound")
  @Expose
  private String idSound;
  @SerializedName("icon")
  @Expose
  private Integer icon;
  @SerializedName("title")
  @Expose
  private String title;
  @SerializedName("des")
  @Expose
  private String des;
  /**
   * Copied into currentVolume when the standard albums are reset to their defaults.
   */
  @SerializedName("default_volume")
  @Expose
  private String defaultVolume;
  // hold current volume
  @SerializedName("current_volume")
  @Expose
  private String currentVolume;
  @SerializedName("path_file")
  @Expose
  private String pathFile;

  public String getIdSound() {
    return idSound;
  }

  public void setIdSound(String idSound) {
    this.idSound = idSound;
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

  public Integer getIcon() {
    return icon;
  }

  public void setIcon(Integer icon) {
    this.icon = icon;
  }

  public String getDefaultVolume() {
    return defaultVolume;
  }

  public void setDefaultVolume(String defaultVolume) {
    this.defaultVolume = defaultVolume;
  }

  public String getCurrentVolume() {
    return currentVolume;
  }

  public void setCurrentVolume(String currentVolume) {
    this.currentVolume = currentVolume;
  }

  public String getPathFile() {
    return pathFile;
  }

  public void setPathFile(String pathFile) {
    this.pathFile = pathFile;
  }
}
