/*
 * Names the three album kinds and the text each stores in an album's type field; getType(String)
 * maps that text back, returning null when nothing matches.
 */
package com.seldeto.sleepsound.entity.model;

public enum AlbumType {

  recommend("Recommend"), standard("Standard"), mixByUser("MixByUser");

  private String type;

  AlbumType(String type) {
    this.type = type;
  }

  public String getType() {
    return type;
  }

  public static AlbumType getType(String type){
    switch (type){
      case "Recommend":
        return recommend;
      case "Standard":
        return standard;
      case "MixByUser":
        return mixByUser;
    }
    return null;
  }
}
