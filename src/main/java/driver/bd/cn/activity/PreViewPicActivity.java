/*
 * Shows a list of image paths from the launching intent as a swipeable, zoomable preview, with an
 * optional delete action. init reads the extras and builds a pager adapter over the same mData
 * list. It keeps the "n/total" title in step with mCurrentPosition on every page change and
 * deletion. The screen can close through the back key, the back icon or a tap on a photo. Each of
 * these returns the current, possibly shortened list under "pic_list" with
 * Constants.PIC_DELET_RESULT_CODE, so the caller learns which pictures remain.
 */
package driver.bd.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.constrant.Constants;
import driver.bd.cn.widget.PhotoPickerViewPager;
import driver.bd.cn.widget.photoview.PhotoView;
import driver.bd.cn.widget.photoview.PhotoViewAttacher;

import java.util.ArrayList;

public class PreViewPicActivity extends BaseActivity {
    @BindView(R.id.rv_page)
    PhotoPickerViewPager viewPager;
    /**
     * Zero-based index of the page on screen; the delete action removes exactly this entry from
     * mData.
     */
    private int mCurrentPosition;
    private LayoutInflater mInflater;
    /**
     * The adapter holds this same list object, so a removal here is what the adapter shows once it
     * is set on the pager again.
     */
    private ArrayList<String> mData;
    private boolean mCanEdit;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_pic_review;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        // Expects the extras "can_edit", "pic_pos" and "pic_list"; the code reads them without a
        // null check.
        Bundle bundle = getIntent().getExtras();
        mCanEdit = bundle.getBoolean("can_edit");
        mCurrentPosition = bundle.getInt("pic_pos");
        mData = bundle.getStringArrayList("pic_list");
        mInflater = getLayoutInflater();
        BigImagesPaperAdapter adapter = new BigImagesPaperAdapter(mData);
        // Keeps up to four pages on each side of the current one alive, so images next to the
        // current one are not reloaded while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(mCurrentPosition);
        // The title is one-based: opening at pic_pos 2 of 5 pictures gives 2+1 = 3, then "3/5".
        setCentreTitle(mCurrentPosition+1+"/"+mData.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                setCentreTitle(mCurrentPosition+1+"/"+mData.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The delete icon is added only when the caller allowed editing.
        if (mCanEdit) {
            setRightIcon(R.mipmap.shanchu, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mData.remove(mCurrentPosition);
                    // Deleting the last remaining picture finishes at once with the empty list
                    // instead of leaving an empty pager.
                    if (PreViewPicActivity.this.mData.size() == 0) {
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("pic_list", mData);
                        setResult(Constants.PIC_DELET_RESULT_CODE, intent);
                        finish();
                    } else {
                        adapter.setImgs(mData);
                        // Setting the adapter again makes the pager drop its current pages and
                        // build them from the shortened list, so the removed image disappears.
                        viewPager.setAdapter(adapter);
                        // 当前删除的是第一张
                        if (mCurrentPosition == 0) {
                            // After removing index 0, the picture that moved into the first slot
                            // is shown, and the title counts from 1 again.
                            viewPager.setCurrentItem(0);
                            setCentreTitle(mCurrentPosition+1+"/"+mData.size());
                        } else {
                            // After removing a later picture, the previous one is shown: removing
                            // index 3 of 5 leaves 4 and shows index 2, titled "3/4".
                            mCurrentPosition--;
                            setCentreTitle(mCurrentPosition+1+"/"+mData.size());
                            viewPager.setCurrentItem(mCurrentPosition);
                        }
                    }
                }
            });
        }
        // The back icon gives the same result as the system back key.
        mIvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("pic_list", mData);
                setResult(Constants.PIC_DELET_RESULT_CODE, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set even when nothing was deleted, so the caller always gets the list back
        // with the same code.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("pic_list", mData);
        setResult(Constants.PIC_DELET_RESULT_CODE, intent);
        finish();
    }

    /**
     * Adapter that inflates one PhotoView page per path and loads the image into it with Glide.
     */
    private class BigImagesPaperAdapter extends PagerAdapter {
        private ArrayList<String> imgs;

        private BigImagesPaperAdapter(ArrayList<String> imgs) {
            this.imgs = imgs;
        }

        /**
         * Only swaps the reference; the pager shows the change only after the adapter is set again
         * or notified.
         */
        public void setImgs(ArrayList<String> imgs) {
            this.imgs = imgs;
        } 

        /**
         * Return the number of views available.
         */
        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return imgs == null ? 0 : imgs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; addView below attaches it to the pager.
            View view = mInflater.inflate(
                    R.layout.pp_big_image_item,
                    null);
            PhotoView imageView = view.findViewById(R.id.image);
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    // A single tap on the photo closes the preview through the back-key path, so
                    // the list is returned as well.
                    onBackPressed();
                }
            });
            Glide.with((Context) mContext).load(imgs.get(position)).into(imageView);
            // Inserted at child index 0; the pager finds the page by the returned object, not by
            // its child position.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches when it is the very view returned from instantiateItem.
            return view == object;
        }

    }

}
