package com.seldeto.sleepsound.domain.eventbus;

/**
 * Notify timer is stopped
 */
public class TimerData {
}
