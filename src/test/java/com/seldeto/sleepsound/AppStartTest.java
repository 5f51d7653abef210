/*
 * Starts the app the way its launcher does and checks the first screens. One test checks that the
 * home screen lists the recommended and standard albums loaded into Realm from the assets. The
 * other blocks the first save of the albums with an open Realm write, checks that the splash stays
 * put and shows its failure snackbar, then releases the write and checks that the snackbar's retry
 * leads to the home screen.
 */
package com.seldeto.sleepsound;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;

import com.seldeto.sleepsound.entity.db.RealmHelper;
import com.seldeto.sleepsound.entity.model.AlbumType;
import com.seldeto.sleepsound.media.KilledAppService;
import com.seldeto.sleepsound.presentation.fragment.recommend.RecommendFragment;
import com.seldeto.sleepsound.presentation.fragment.standard.StandardFragment;
import com.seldeto.sleepsound.presentation.home.HomeActivity;
import com.seldeto.sleepsound.util.MemorableUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode lets save draw the real view tree into a bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        // Clears the static state left by a previous test before this test starts the app.
        AppHost.reset();
    }

    @Test
    public void startsOnTheHomeScreenWithTheAlbumsFromTheAssets() throws Exception {
        HomeActivity home = AppHost.startHome();
        RecyclerView recommend = AppHost.page(home, RecommendFragment.class).findViewById(R.id.rv_albums);
        RecyclerView standard = AppHost.page(home, StandardFragment.class).findViewById(R.id.rv_albums);
        // The counts come from the database, so the assertions below check both what was stored
        // and that each list shows exactly that many items.
        int recommendCount = RealmHelper.getInstance().findAlbumByType(AlbumType.recommend).size();
        int standardCount = RealmHelper.getInstance().findAlbumByType(AlbumType.standard).size();

        // Prints what was shown and writes a screenshot. It runs before the assertions, so the
        // output is there even when a test fails.
        System.out.println("Screen shown: " + home.getClass().getSimpleName()
                + "\nRecommended albums: " + recommend.getAdapter().getItemCount() + " listed, " + recommendCount + " stored"
                + "\nStandard albums: " + standard.getAdapter().getItemCount() + " listed, " + standardCount + " stored"
                + "\nPicture: " + save(home, "target/home.png"));

        assertFalse(home.isFinishing());
        // 6 recommended and 7 standard albums are what the assets are expected to load.
        assertEquals(6, recommendCount);
        assertEquals(7, standardCount);
        assertEquals(recommendCount, recommend.getAdapter().getItemCount());
        assertEquals(standardCount, standard.getAdapter().getItemCount());
        // Reaching home is expected to have started KilledAppService as the application's next
        // service.
        assertEquals(KilledAppService.class.getName(),
                shadowOf(home.getApplication()).getNextStartedService().getComponent().getClassName());
        // On a first start nothing has been stored, so the purchase flag reads false.
        assertFalse(MemorableUtils.getInstance().isPurchased());
    }

    @Test
    public void aFailedLoadShowsTheRetryMessageWhoseRetryLoadsAgain() throws Exception {
        // a write left open by someone else makes the first run's saving of the albums fail
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().name("command_sms.realm").build());
        realm.beginTransaction();
        Activity splash = AppHost.startSplash();

        // After a failed load the splash starts nothing and shows the init_data_failure text in a
        // snackbar.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(splash.getString(R.string.init_data_failure), AppHost.snackbar(splash));

        // Committing releases the write before the retry, so the second save can succeed.
        realm.commitTransaction();
        AppHost.click(splash.findViewById(android.support.design.R.id.snackbar_action));
        // Waits out the same 1.5 s the splash check takes in AppHost.startSplash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The retry stored the 6 recommended albums that the first attempt could not.
        assertEquals(6, RealmHelper.getInstance().findAlbumByType(AlbumType.recommend).size());
    }

    /**
     * Lays the window out at an exact 1080 x 1920, draws it into an ARGB_8888 bitmap and writes it
     * as a PNG. It returns the path for the printout, and it throws if the target folder does not
     * exist under the working directory.
     */
    private static String save(HomeActivity home, String path) throws Exception {
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }
}
