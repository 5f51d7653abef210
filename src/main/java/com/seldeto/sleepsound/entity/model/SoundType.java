/*
 * Maps an integer icon number to a named sound kind through a lookup map built once when the enum
 * loads, and maps each kind to a drawable resource for display. valueOf(int) returns null for a
 * number that no constant uses.
 */
package com.seldeto.sleepsound.entity.model;

import android.support.annotation.DrawableRes;

import com.seldeto.sleepsound.R;

import java.util.HashMap;
import java.util.Map;

public enum SoundType {
  mixByUser(0),
  airplane(33),
  bird(19),
  car(31),
  catPurring(24),
  cave(18),
  cityAmbience(30),
  creek(8),
  crickets(25),
  crowd(26),
  desert(16),
  distantTraint(28),
  eternity(35),
  fire(14),
  forest(9),
  frogs(23),
  harp(41),
  highway(27),
  lake(13),
  leaves(11),
  lullaby(36),
  mediveal(37),
  music_box(34),
  night(15),
  ocean(12),
  owl(21),
  piano3(40),
  piano1(38),
  piano2(39),
  rain(1),
  rainInForest(6),
  rainOnRoof(5),
  rainStorm(2),
  rainWindow(4),
  relax(43),
  snow(7),
  thunder(3),
  train(32),
  tropicalBird(20),
  urbanRain(29),
  wind(17),
  windChimes(42),
  windInTree(10),
  wolves(22),
  white_noise(44),
  brown_noise(45),
  pink_noise(46);

  /**
   * Filled from each constant's iconNo. The numbers 0 through 46 each appear exactly once, so
   * every constant is reachable; a repeated number would let the later constant replace the
   * earlier one.
   */
  private static Map<Integer, SoundType> map = new HashMap<>();

  static {
    // Enum constants are created before this block runs, and the map is declared above it, so the
    // map exists and values() already holds every constant.
    for (SoundType sType : SoundType.values()) {
      map.put(sType.iconNo, sType);
    }
  }

  private int iconNo;

  private SoundType(int iconNo) {
    this.iconNo = iconNo;
  }

  /**
   * Overloads the built-in valueOf(String) with a lookup by number, so valueOf(12) gives ocean and
   * valueOf(47) gives null; the int is autoboxed as the map key.
   */
  public static SoundType valueOf(int iconNo) {
    return map.get(iconNo);
  }

  @DrawableRes
  public int getResourceDrawable() {
    // mixByUser and relax share one drawable, as do piano1 and piano2; every constant has its own
    // case, and the default returns the relax drawable for any constant added later without one.
    switch (this) {
      case mixByUser:
        return R.drawable.ic_relax;
      case airplane:
        return R.drawable.ic_airplane;
      case bird:
        return R.drawable.ic_bird;
      case car:
        return R.drawable.ic_car;
      case catPurring:
        return R.drawable.ic_catpurring;
      case cave:
        return R.drawable.ic_cave;
      case cityAmbience:
        return R.drawable.ic_cityambience;
      case creek:
        return R.drawable.ic_creek;
      case crickets:
        return R.drawable.ic_crikets;
      case crowd:
        return R.drawable.ic_crowd;
      case desert:
        return R.drawable.ic_desert;
      case distantTraint:
        return R.drawable.ic_distanttraint;
      case eternity:
        return R.drawable.ic_eternity;
      case fire:
        return R.drawable.ic_fire;
      case forest:
        return R.drawable.ic_forest;
      case frogs:
        return R.drawable.ic_frogs;
      case harp:
        return R.drawable.ic_harp;
      case highway:
        return R.drawable.ic_highway;
      case lake:
        return R.drawable.ic_lake;
      case leaves:
        return R.drawable.ic_leaves;
      case lullaby:
        return R.drawable.ic_lullaby;
      case mediveal:
        return R.drawable.ic_mediveal;
      case music_box:
        return R.drawable.ic_music_box;
      case night:
        return R.drawable.ic_night;
      case ocean:
        return R.drawable.ic_ocean;
      case owl:
        return R.drawable.ic_owl;
      case piano1:
      case piano2:
        return R.drawable.ic_piano12;
      case piano3:
        return R.drawable.ic_piano3;
      case rain:
        return R.drawable.ic_rain;
      case rainInForest:
        return R.drawable.ic_raininforest;
      case rainOnRoof:
        return R.drawable.ic_rainonroof;
      case rainStorm:
        return R.drawable.ic_rainstorm;
      case rainWindow:
        return R.drawable.ic_rainwindows;
      case relax:
        return R.drawable.ic_relax;
      case snow:
        return R.drawable.ic_snow;
      case thunder:
        return R.drawable.ic_thunder;
      case train:
        return R.drawable.ic_train;
      case tropicalBird:
        return R.drawable.ic_tropicalbirds;
      case urbanRain:
        return R.drawable.ic_urbanrain;
      case wind:
        return R.drawable.ic_wind;
      case windChimes:
        return R.drawable.ic_windchimes;
      case windInTree:
        return R.drawable.ic_windintree;
      case wolves:
        return R.drawable.ic_wolves;
      case white_noise:
        return R.drawable.ic_white_noise;
      case brown_noise:
        return R.drawable.ic_brown_noise;
      case pink_noise:
        return R.drawable.ic_pink_noise;
      default:
        return R.drawable.ic_relax;
    }
  }
}
