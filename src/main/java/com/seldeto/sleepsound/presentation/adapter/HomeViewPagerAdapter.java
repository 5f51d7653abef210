/*
 * Supplies the home screen's pager with its four pages, building a fresh fragment through
 * newInstance each time the pager asks for one: position 0 gives the recommended albums, 1 the
 * standard sounds, 2 the user's albums and 3 the settings.
 */
package com.seldeto.sleepsound.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seldeto.sleepsound.presentation.fragment.recommend.RecommendFragment;
import com.seldeto.sleepsound.presentation.fragment.setting.SettingsFragment;
import com.seldeto.sleepsound.presentation.fragment.standard.StandardFragment;
import com.seldeto.sleepsound.presentation.fragment.useralbum.UserAlbumFragment;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this value, so the pager only ever asks getItem for positions 0 to 3.
     */
    private static final int PAGE_COUNT = 4;

    public HomeViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return RecommendFragment.newInstance();
            case 1:
                return StandardFragment.newInstance();
            case 2:
                return UserAlbumFragment.newInstance();
            // The default case serves position 3, and it would also serve any position outside 0
            // to 3.
            default:
                return SettingsFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
