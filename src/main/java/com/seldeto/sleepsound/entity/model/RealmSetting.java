/*
 * Declares an empty class with no fields or behavior.
 */
package com.seldeto.sleepsound.entity.model;

public class RealmSetting {
}
