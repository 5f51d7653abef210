/*
 * Dialog asking for an album name. OK closes it and passes the trimmed text to the callback;
 * cancel only closes it. The click method below is wired to both buttons by the binding class,
 * after init sets the layout and binds.
 */
package com.seldeto.sleepsound.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldeto.sleepsound.R;

public class NameAlbumDialog extends Dialog {

	private Context context;

	@BindView(R.id.edt_name_album)
	EditText edtName;


	@OnClick({R.id.btn_ok, R.id.btn_cancel})
	void click(View v){
		switch (v.getId()){
			case R.id.btn_ok:
				// With a null callback, OK does nothing, not even close the dialog.
				if(actionNameAlbum !=null){
					NameAlbumDialog.this.dismiss();
					// Whitespace is trimmed, so "  Rain  " is passed as "Rain". An empty name is
					// passed on as is.
					actionNameAlbum.createNameAlbum(edtName.getText().toString().trim());
				}
				break;
			case R.id.btn_cancel:
				NameAlbumDialog.this.dismiss();
				break;
		}
	}

	private ActionNameAlbum actionNameAlbum;

	public NameAlbumDialog(@NonNull Context context, ActionNameAlbum actionNameAlbum) {
		super(context);
		this.context = context;
		this.actionNameAlbum = actionNameAlbum;
		init();
	}

	public NameAlbumDialog(@NonNull Context context, int themeResId, ActionNameAlbum actionNameAlbum) {
		super(context, themeResId);
		this.context = context;
		this.actionNameAlbum = actionNameAlbum;
		init();
	}

	private void init() {
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
		// The content must be set before binding so the edit text and buttons can be found.
		this.setContentView(R.layout.dialog_album_name);
		ButterKnife.bind(this);
	}


	public interface ActionNameAlbum {

		void createNameAlbum(String name);
	}
}
