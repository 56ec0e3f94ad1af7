/*
 * Supplies a fixed array of intro strings to a ViewPager, one inflated text page per string, each
 * with an accessibility description of its place in the set. instantiateItem adds the page to the
 * container and returns the page view itself as the key, which destroyItem later removes.
 */
package io.velsavio.capture.feature.authentication.welcome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsavio.yogcapture.R;

import io.velsavio.capture.view.extensions.ViewInflater;

public final class IntroPagerAdapter extends PagerAdapter {
    private final String[] items;

    @Override
    public final Object instantiateItem(ViewGroup collection, int position) {
        // Positions are zero-based, so for the third of five items the description is formatted
        // with 3 and 5.
        String localizedText = collection.getContext().getString(R.string.accessibility_active_page,
                Integer.valueOf(position + 1), Integer.valueOf(this.items.length));
        View container = ViewInflater.inflate(collection, R.layout.item_text_intro, false);
        TextView textView = (TextView) container.findViewById(R.id.velsavio_item_text_1);
        textView.setContentDescription((CharSequence) localizedText);
        textView.setText((CharSequence) this.items[position]);
        // The page must be added here because the pager only tracks the returned key object.
        collection.addView(container);
        return container;
    }

    @Override
    public final void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public final int getCount() {
        return this.items.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == obj;
    }

    public IntroPagerAdapter(String[] mItems) {
        super();
        this.items = mItems;
    }
}
