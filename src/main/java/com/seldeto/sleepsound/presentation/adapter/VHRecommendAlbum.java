/*
 * Row holder for a recommended album that shows its icon and title and keeps a selected flag,
 * drawn as full title opacity against 0.3. A click toggles the flag and tells the listener to add
 * or remove the album, and a long press asks it to delete the album. Sticky EventBus events for
 * another album, or for a sound that belongs to this album, clear the flag. Registering again on
 * attach replays the latest sticky events, so a reattached row catches up.
 */
package com.seldeto.sleepsound.presentation.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seldeto.sleepsound.R;
import com.seldeto.sleepsound.domain.eventbus.SoundInAlbum;
import com.seldeto.sleepsound.domain.eventbus.StateOtherAlbum;
import com.seldeto.sleepsound.entity.model.RealmAlbum;
import com.seldeto.sleepsound.entity.model.RealmSound;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kiendtvt.base.base_android.mvp.ui.adapter.BaseViewHolder;
import kiendtvt.base.base_android.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VHRecommendAlbum extends BaseViewHolder<RealmAlbum, RecommendAlbumListener> {

    private Context context;

    @BindView(R.id.ll_item_album)
    LinearLayout llItem;
    @BindView(R.id.img_icon_album)
    ImageView imgIcon;
    @BindView(R.id.tv_title_sound)
    TextView tvTitle;

    /**
     * Selection flag; title alpha follows it, 1 when set and 0.3 when clear.
     */
    private AtomicBoolean isPlay = new AtomicBoolean(false);
    /**
     * Album from the last onBind; it is null before the first bind, so most events that arrive
     * earlier are ignored.
     */
    private AtomicReference<RealmAlbum> albumItem = new AtomicReference<>();

    public VHRecommendAlbum(View itemView) {
        super(itemView);

        context = itemView.getContext();
        // Registering here delivers the latest sticky events right away, before any album is
        // bound.
        EventBus.getDefault().register(this);
        // the bus holds this holder strongly: follow its view in and out of the window
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // EventBus throws if the same subscriber registers twice, so this check is needed
                // when attach follows the registration made in the constructor.
                if (!EventBus.getDefault().isRegistered(VHRecommendAlbum.this)) {
                    EventBus.getDefault().register(VHRecommendAlbum.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                EventBus.getDefault().unregister(VHRecommendAlbum.this);
            }
        });
    }

    @Override
    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(StateOtherAlbum ev) {
        if (ev == null) {
            return;
        }

        RealmAlbum evRealmAlbum = ev.getAlbum();
        RealmAlbum itemRealmAlbum = albumItem.get();
        // An event with a null album clears this row, even when nothing is bound yet.
        if (evRealmAlbum == null) {
            isPlay.set(false);
            tvTitle.setAlpha(0.3f);
            return;
        }

        if (itemRealmAlbum == null) {
            return;
        }

        // If either id is invalid the row keeps its state; ids "a" and "b" clear it, while "a" and
        // "a" keep it.
        if (CommonUtils.isStringValid(evRealmAlbum.getIdAlbum())
                && CommonUtils.isStringValid(itemRealmAlbum.getIdAlbum())) {
            boolean isEquals = evRealmAlbum.getIdAlbum().equals(itemRealmAlbum.getIdAlbum());
            if (!isEquals) {
                isPlay.set(false);
                tvTitle.setAlpha(0.3f);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SoundInAlbum ev) {
        if (ev == null) {
            return;
        }

        RealmSound evSound = ev.getSound();
        if (evSound == null
                || !CommonUtils.isStringValid(evSound.getIdSound())
                || albumItem.get() == null
                || albumItem.get().getRealmSoundList() == null) {
            return;
        }

        // Sounds without a valid id are skipped, and the first match is enough.
        for (RealmSound item : albumItem.get().getRealmSoundList()) {
            if (!CommonUtils.isStringValid(item.getIdSound())) {
                continue;
            }

            boolean isEquals = item.getIdSound().equals(evSound.getIdSound());
            if (isEquals) {
                isPlay.set(false);
                tvTitle.setAlpha(0.3f);
                break;
            }
        }
    }

    @Override
    public void onBind(int position, RealmAlbum item, @Nullable RecommendAlbumListener listener) {
        // getAndSet returns the previous album, and the selection resets only when that differs,
        // so rebinding the same album keeps the toggle. The first bind compares against null and
        // always resets. item must not be null.
        if (!item.equals(albumItem.getAndSet(item))) {
            isPlay.set(false);
            tvTitle.setAlpha(0.3f);
        }
        getImage(item);
        tvTitle.setText(item.getTitle());

        //click select play
        llItem.setOnClickListener(view -> {
            if (listener == null) {
                return;
            }

            // Flips the flag first, then acts on the new value: going from unselected to selected
            // calls addAlbumToPlay.
            isPlay.set(!isPlay.get());
            if (isPlay.get()) {
                listener.addAlbumToPlay(item);
                tvTitle.setAlpha(1f);
            } else {
                listener.removeAlbumFromPlay(item);
                tvTitle.setAlpha(0.3f);
            }
        });
        //long click select remove view
        llItem.setOnLongClickListener(view -> {
            if (listener != null) {
                listener.deleteAlbum(item);
            }
            // Returning true consumes the long press.
            return true;
        });
    }

    private void getImage(RealmAlbum item) {
        int imgId = R.drawable.ic_re_nightathome;
        // Icons 1, 3, 4, 5 and 6 map to their own drawables; any other value, such as 0 or 2,
        // keeps the default.
        switch (item.getIcon()) {
            case 1:
                imgId = R.drawable.ic_re_rainincity;
                break;
            case 3:
                imgId = R.drawable.ic_re_babylullaby;
                break;
            case 4:
                imgId = R.drawable.ic_re_medieval;
                break;
            case 5:
                imgId = R.drawable.ic_re_sadday;
                break;
            case 6:
                imgId = R.drawable.ic_re_rainincity2;
                break;
        }
        imgIcon.setImageResource(imgId);
    }

    /**
     * Later checks override earlier ones, so the last matching divisor wins. For example, 12
     * matches 2, 3, 4 and 6 and gives ds_blue; 0 matches all and gives ds_blue_dark; 1 matches
     * none and gives color_cell_4.
     */
    private int getColorBgRandomByPosition(int pos) {
        int colorId = R.color.color_cell_4;
        if (pos % 2 == 0) {
            colorId = R.color.ds_red;
        }
        if (pos % 3 == 0) {
            colorId = R.color.ds_orange;
        }
        if (pos % 4 == 0) {
            colorId = R.color.ds_yellow;
        }
        if (pos % 5 == 0) {
            colorId = R.color.ds_green;
        }
        if (pos % 6 == 0) {
            colorId = R.color.ds_blue;
        }
        if (pos % 7 == 0) {
            colorId = R.color.ds_blue_dark;
        }

        return ContextCompat.getColor(context, colorId);
    }
}
