/*
 * Event class with no payload; its type alone is the signal.
 */
package com.seldeto.sleepsound.domain.eventbus;

public class ReloadUserAlbum {

}
