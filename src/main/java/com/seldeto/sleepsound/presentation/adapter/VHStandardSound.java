/*
 * Shows one sound as a tile. Tapping the icon flips it between showing the title and showing a
 * volume bar, and reports add or remove to the listener. Dragging the bar reports volume changes.
 * The holder also listens on the default EventBus for two sticky events, delivered on the main
 * thread, that select, deselect or set the volume of sounds. It matches them by id against the
 * sound last bound, which is kept in soundItem. isPlay is the selected flag shared by the tap
 * handler and both event handlers.
 */
package com.seldeto.sleepsound.presentation.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.domain.eventbus.SyncAlbumSounds;
import com.seldeto.sleepsound.domain.eventbus.WrapperRealmSound;
import com.seldeto.sleepsound.entity.model.RealmSound;
import com.seldeto.sleepsound.entity.model.SoundType;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kiendtvt.base.base_android.mvp.ui.adapter.BaseViewHolder;
import kiendtvt.base.base_android.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VHStandardSound extends BaseViewHolder<RealmSound, StandardSoundListener> {

	@BindView(R.id.img_sound)
	ImageView          imgSound;

	@BindView(R.id.tv_title_sound)
	TextView           tvTitle;

	@BindView(R.id.seek_bar_volume)
	AppCompatSeekBar   seekBar;

	private AtomicBoolean isPlay = new AtomicBoolean(false);

	private AtomicReference<RealmSound> soundItem = new AtomicReference<>();

	public VHStandardSound(View itemView) {
		super(itemView);
		// Registering replays the latest sticky events at once. soundItem is still empty here, so
		// both handlers return without changing anything.
		EventBus.getDefault().register(this);
		// the bus holds this holder strongly: follow its view in and out of the window
		itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View view) {
				// EventBus throws on a second registration of the same subscriber. The first
				// attach after construction is therefore skipped, and later re-attaches replay
				// sticky events so the tile catches up on changes missed while detached.
				if (!EventBus.getDefault().isRegistered(VHStandardSound.this)) {
					EventBus.getDefault().register(VHStandardSound.this);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View view) {
				EventBus.getDefault().unregister(VHStandardSound.this);
			}
		});
	}

	@Override
	protected void finalize() throws Throwable {
		EventBus.getDefault().unregister(this);
		super.finalize();
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(SyncAlbumSounds syncAlbumSounds) {
		RealmSound soundInList = soundItem.get();
		if (soundInList == null || syncAlbumSounds == null || syncAlbumSounds.getRealmSoundList() == null) {
			return;
		}

		RealmSound soundItemWillCheck = null;
		for (RealmSound selectedSound : syncAlbumSounds.getRealmSoundList()) {
			if (CommonUtils.isStringValid(selectedSound.getIdSound()) && CommonUtils.isStringValid(soundInList.getIdSound()) && selectedSound.getIdSound().equals(soundInList.getIdSound())) {
				soundItemWillCheck = selectedSound;
				break;
			}
		}
		if (soundItemWillCheck != null) {
			if (syncAlbumSounds.isAddAlbum()) {
				seekBar.setMax(100);
				// The cast truncates, so "42.7" becomes 42. A non-numeric string makes parseFloat
				// throw NumberFormatException.
				seekBar.setProgress((int) Float.parseFloat(soundItemWillCheck.getCurrentVolume()));
			}
			updateUI(syncAlbumSounds.isAddAlbum());
		} else if (syncAlbumSounds.isNeedResetSound()) {
			updateUI(false);
		}
	}


	/**
	 * Sets the flag and swaps which of the two views is visible. INVISIBLE keeps the hidden view's
	 * space so the tile does not resize.
	 */
	private void updateUI(boolean isPlaying) {
		isPlay.set(isPlaying);
		tvTitle.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
		seekBar.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(@Nullable WrapperRealmSound wrapperRealmSound) {
		if (wrapperRealmSound == null) {
			return;
		}
		RealmSound selectedSound = wrapperRealmSound.getSound();
		RealmSound soundInList   = soundItem.get();
		if (selectedSound == null) { //none sound is selected
			isPlay.set(false);
			tvTitle.setVisibility(View.VISIBLE);
			seekBar.setVisibility(View.INVISIBLE);
			return;
		}
		if (soundInList == null) {
			return;
		}
		if (!CommonUtils.isStringValid(selectedSound.getIdSound()) || !CommonUtils.isStringValid(soundInList.getIdSound())) {
			return;
		}
		if (selectedSound.getIdSound().equals(soundInList.getIdSound())) {
			// A volume-only event moves the bar but leaves the selected state as it is.
			if (wrapperRealmSound.isJustUpdateVolume()) {
				seekBar.setMax(100);
				seekBar.setProgress((int) Float.parseFloat(selectedSound
						.getCurrentVolume()));
				return;
			}
			// Flips rather than sets, so two matching events in a row put the tile back where it
			// started.
			isPlay.set(!isPlay.get());
			if (isPlay.get()) {
				tvTitle.setVisibility(View.INVISIBLE);
				seekBar.setVisibility(View.VISIBLE);
			} else {
				tvTitle.setVisibility(View.VISIBLE);
				seekBar.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onBind(int position, RealmSound objData, @Nullable StandardSoundListener listener) {
		// getAndSet stores the new sound and returns the previous one. The selection is reset only
		// when a different sound is bound, including the first bind, where the previous value is
		// null. objData must not be null.
		if (!objData.equals(soundItem.getAndSet(objData))) {
			updateUI(false);
		}
		// SoundType.valueOf throws IllegalArgumentException if the icon string is not a constant
		// name.
		imgSound.setImageResource(SoundType.valueOf(objData.getIcon()).getResourceDrawable());
		tvTitle.setText(objData.getTitle());
		imgSound.setOnClickListener(v -> {
			if (listener == null) return;
			// Without a listener a tap changes nothing. Selecting resets the bar to the default
			// volume before the listener is told.
			isPlay.set(!isPlay.get());
			if (isPlay.get()) { //select this
				tvTitle.setVisibility(View.INVISIBLE);
				seekBar.setVisibility(View.VISIBLE);
				seekBar.setProgress((int) Float.parseFloat(objData.getDefaultVolume()));
				listener.addSound(objData);
			} else {
				tvTitle.setVisibility(View.VISIBLE);
				seekBar.setVisibility(View.INVISIBLE);
				listener.removeSound(objData);
			}
		});
		seekBar.setMax(100);
		// Every bind starts the bar at the sound's default volume on a 0 to 100 scale, for example
		// "30.0" gives 30.
		seekBar.setProgress((int) Float.parseFloat(objData.getDefaultVolume()));
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// setProgress calls made from code arrive with fromUser false, so only real drags
				// reach the listener.
				if (fromUser) {

					if (listener != null) {
						listener.onChangeVolume(objData, progress);
					}
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
	}
}
