/*
 * Shows one album as a title above a three-column grid of its sounds, or a placeholder when the
 * album is null. The inner sound adapter is created on the first non-null bind and reused for
 * every later album bound to this holder. Each bind only swaps the adapter's items.
 */
package com.seldeto.sleepsound.presentation.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.entity.model.RealmAlbum;

import kiendtvt.base.base_android.mvp.ui.adapter.BaseViewHolder;
import kiendtvt.base.base_android.mvp.ui.adapter.OnObjClickListener;

public class VHStandardAlbum extends BaseViewHolder<RealmAlbum, OnObjClickListener<RealmAlbum>> {


	@BindView(R.id.rv_standard_album)
	RecyclerView         rvAlbums;
	private AdapterStandardSound adapterSounds;

	@BindView(R.id.tv_title_album)
	TextView  tvTitleAlbum;

	// shown in place of an album when there is no album data
	@BindView(R.id.dump_view)
	View dumpView;

	private StandardSoundListener soundListener;
	private Context context;


	public VHStandardAlbum(View itemView, StandardSoundListener soundListenerCallback) {
		super(itemView);
		context = itemView.getContext();
		this.soundListener = soundListenerCallback;
		rvAlbums.setHasFixedSize(true);
		// Vertical grid with three columns. setHasFixedSize tells RecyclerView that the grid's own
		// size does not change with its contents.
		rvAlbums.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
	}


	@Override
	public void onBind(int position, @Nullable RealmAlbum objData, @Nullable OnObjClickListener<RealmAlbum> listener) {
		if (objData == null) {
			tvTitleAlbum.setVisibility(View.GONE);
			rvAlbums.setVisibility(View.GONE);
			// A null album at position 0 shows nothing at all; at any other position only the
			// placeholder is shown.
			dumpView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
			return;
		}
		// A recycled holder may have been hidden by an earlier null bind, so all three views are
		// set back explicitly.
		tvTitleAlbum.setVisibility(View.VISIBLE);
		rvAlbums.setVisibility(View.VISIBLE);
		dumpView.setVisibility(View.GONE);
		tvTitleAlbum.setText(objData.getTitle());
		// The adapter is built once per holder. The listener is attached only here, so a holder
		// made with a null listener never gets one on later binds.
		if (adapterSounds == null) {
			adapterSounds = new AdapterStandardSound(context);
			rvAlbums.setAdapter(adapterSounds);
			if (soundListener != null) {
				adapterSounds.setListener(soundListener);
			}
		}
		// Replaces the grid contents with this album's sounds on every bind.
		adapterSounds.setItems(objData.getRealmSoundList());
	}
}
