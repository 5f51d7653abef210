/*
 * Dialog listing chosen sounds, one row per sound with an icon, a volume bar and a remove button.
 * Rows are built from the list given to the constructor and can be appended later through
 * addSoundDynamic. User drags and removals are reported through ActionOnSound, and a removal also
 * deletes its row. The dialog closes on an outside touch, on back, or through the close button.
 */
package com.seldeto.sleepsound.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.entity.model.RealmSound;
import com.seldeto.sleepsound.entity.model.SoundType;

import java.util.List;

public class ChooseSoundDialog extends Dialog {

	private Context  context;

	@BindView(R.id.ll_dynamic_sound)
	LinearLayout llDynamic;

	@BindView(R.id.rl_close)
	RelativeLayout rlClose;

	private List<RealmSound> soundList;

	private ActionOnSound action;

	public ChooseSoundDialog(Context context, int themeResId, @NonNull List<RealmSound> selectedSounds,
			ActionOnSound onSound) {
		// Both constructors store the same state and run init; they differ only in whether a theme
		// is passed to Dialog.
		super(context, themeResId);
		this.context = context;
		// The list is read only once, in init. Later changes to it do not add or remove rows.
		soundList = selectedSounds;
		this.action = onSound;
		init();
	}

	public ChooseSoundDialog(@NonNull Context context, @NonNull List<RealmSound> selectedSounds, ActionOnSound onSound) {
		super(context);
		this.context = context;
		soundList = selectedSounds;
		this.action = onSound;
		init();
	}

	private void init() {
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
		// The content must be set before binding, because binding looks up the views inside it.
		this.setContentView(R.layout.dialog_choose_sound);
		ButterKnife.bind(this);
		// Clears any rows present in the layout before the list is turned into rows.
		llDynamic.removeAllViews();
		for (RealmSound sound : soundList) {
			addSoundDynamic(sound);
		}
		rlClose.setOnClickListener(v -> ChooseSoundDialog.this.dismiss());
	}

	public interface ActionOnSound {

		void changeVolume(RealmSound sound, int volume);

		void removeSound(RealmSound soundRemove);
	}

	/**
	 * A null sound is skipped. Each call appends one row, so the same sound added twice gets two
	 * independent rows.
	 */
	public void addSoundDynamic(RealmSound newSound) {
		if (newSound == null) {
			return;
		}

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the row root's layout_ attributes are ignored, and addView gives the
		// row the LinearLayout's default layout params.
		View           layout   = inflater.inflate(R.layout.item_dynamic_add_sound, null);
		ImageView      img      = layout.findViewById(R.id.img_sound);
		AppCompatSeekBar sb = layout.findViewById(R.id.seek_bar_volume);
		ImageView   imgRemove    = layout.findViewById(R.id.img_remove_sound);
		img.setImageResource(SoundType.valueOf(newSound.getIcon()).getResourceDrawable());
		// The callback runs first, then the row is removed. With a null action the row is still
		// removed.
		imgRemove.setOnClickListener(v -> {
			if (action != null) {
				action.removeSound(newSound);
			}
			llDynamic.removeView(layout);
		});
		sb.setMax(100);
		// The bar starts at the sound's current volume, truncated to an int, for example "30.9"
		// gives 30.
		sb.setProgress((int) Float.parseFloat(newSound.getCurrentVolume()));
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress set from code is not reported; only user drags reach the action.
				if (fromUser) {

					if (action != null) {
						action.changeVolume(newSound, progress);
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
		llDynamic.addView(layout);
	}

}
