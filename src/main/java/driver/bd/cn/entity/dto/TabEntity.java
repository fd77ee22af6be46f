/*
 * Describes one main-screen tab: the constructor sets title, selected and unselected icon
 * resources and the fragment once, the three overrides hand title and icons to the tab layout
 * through CustomTabEntity, and getBaseFragment returns the fragment that belongs to the tab.
 */
package driver.bd.cn.entity.dto;

import com.flyco.tablayout.listener.CustomTabEntity;

import driver.bd.cn.BaseFragment;

/**
 * One bottom tab of the main screen: its title, its two icons and the fragment it shows.
 */
public class TabEntity implements CustomTabEntity {

    private String title;
    /**
     * 选中时的图标
     */
    private int selectedIcon;
    /**
     * 未选中时的图标
     */
    private int unSelectedIcon;
    private BaseFragment baseFragment;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon, BaseFragment baseFragment) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.baseFragment = baseFragment;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }
}
