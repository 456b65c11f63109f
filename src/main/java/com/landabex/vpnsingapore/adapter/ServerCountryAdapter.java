/*
 * Shows one collapsible row per country, with its name, a small flag and a nested list of that
 * country's cities built by a Server_City_Adapter. Each bind makes a fresh child adapter and hands
 * it the caller's LocationClickListener, so a tap on a city reaches the screen that owns this
 * adapter. A row starts collapsed, and a tap on its header expands or collapses the city list with
 * a 200 ms height animation while the toggle icon flips. Flags are decoded through
 * decodeSampledBitmapFromResource, which Server_City_Adapter also calls for its city rows.
 */
package com.landabex.vpnsingapore.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landabex.vpnsingapore.R;
import com.landabex.vpnsingapore.homeui.main.Parent_Server_Adapter;
import com.landabex.vpnsingapore.vpnhelper.CountryPrefs;
import com.usa_vpn.country_picker.Country_Flag_Picker;
import com.usa_vpn.country_picker.Country_Names;

import java.util.List;

public class ServerCountryAdapter extends RecyclerView.Adapter<ServerCountryAdapter.RecentViewHolder> {

    private final Context context;
    private final Server_City_Adapter.LocationClickListener locationClickListener;
    private final CountryPrefs countryPrefs;
    private String selected = "";
    private List<Parent_Server_Adapter> locationList;
    /**
     * Overwritten on every bind, so it only holds the country matched for the row bound most
     * recently and is meaningful only inside onBindViewHolder.
     */
    Country_Names country;
    Country_Flag_Picker picker;

    /**
     * The country list is kept as the same object, not copied, so the caller must notify this
     * adapter after changing it.
     */
    public ServerCountryAdapter(Context context, List<Parent_Server_Adapter> countryList,
                                Server_City_Adapter.LocationClickListener locationClickListener, String selected,Country_Flag_Picker picker) {
        this.context = context;
        this.locationList = countryList;
        this.locationClickListener = locationClickListener;
        this.selected = selected;
        this.picker= picker;
        countryPrefs = new CountryPrefs(context);
    }

    @Override
    public RecentViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        View v_List = LayoutInflater.from(parent.getContext()).inflate(R.layout.loc_item, parent, false);
        return new RecentViewHolder(v_List);
    }

    @Override
    public void onBindViewHolder(final RecentViewHolder viewHolder, int i) {
        Parent_Server_Adapter parent_server_adapter = locationList.get(i);
        viewHolder.txtLocationName.setText(parent_server_adapter.getCountry_name());
        // The lookup by display name can give null when no flag entry matches; the flag step below
        // handles that case.
        country = picker.getCountryByName(parent_server_adapter.getCountry_name());
        // Each city row gets the same country object, so every city under a country shows that
        // country's flag.
        Server_City_Adapter child_server_adapter = new Server_City_Adapter(context,parent_server_adapter.citiesList,parent_server_adapter,parent_server_adapter.getCountry_name(),country,locationClickListener);
        viewHolder.citiesListRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Turning off nested scrolling keeps the inner list from scrolling on its own, so the
        // outer country list scrolls as one piece.
        viewHolder.citiesListRecyclerview.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(viewHolder.citiesListRecyclerview, false);
        viewHolder.citiesListRecyclerview.setAdapter(child_server_adapter);
        // A reused row starts collapsed, whatever the country it showed before.
        viewHolder.citiesListRecyclerview.setVisibility(View.GONE);
        viewHolder.mToggleIcon.setRotation(0);

        // Without the else branch a recycled row with an unmatched country would still show the
        // flag of the country it held before.
        if (country != null) {
                viewHolder.ivCountryFlag.setImageBitmap(decodeSampledBitmapFromResource(context.getResources(), country.getFlag(), 50, 50));
            } else {
                viewHolder.ivCountryFlag.setImageDrawable(null);
            }

    }

    @Override
    public int getItemCount() {
        return locationList.size();
    }

    /**
     * Decodes in two passes: the first pass reads only the image size, then a sample size is
     * picked from it, and the second pass decodes the pixels at that reduced scale.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {


        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With this set, decodeResource allocates no pixels and returns null, filling only
        // outWidth and outHeight for the size calculation.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);


        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);


        // This must be reset, or the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Gives 1 when the image already fits within the requested size, otherwise the smaller of the
     * rounded height and width ratios. For a 200x120 image and a 50x50 request: heightRatio is
     * round(2.4) = 2 and widthRatio is round(4.0) = 4, so it returns 2 and the result is about
     * 100x60.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {


            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);


            // Taking the smaller ratio keeps both sides near or above the requested size instead
            // of shrinking the image below it.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Holds one country row; the parent_items header is the click target that expands or collapses
     * the nested city list.
     */
    static class RecentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtLocationName;
        public ImageView ivCountryFlag;
        LinearLayout parent_items;
        RecyclerView citiesListRecyclerview;
        public ImageView mToggleIcon;

        RecentViewHolder(View v) {
            super(v);
            txtLocationName = v.findViewById(R.id.country_name);
            ivCountryFlag = v.findViewById(R.id.flag);
            parent_items = v.findViewById(R.id.parent_items);
            citiesListRecyclerview = v.findViewById(R.id.cities_list_recyclerView);
            mToggleIcon = v.findViewById(R.id.mToggleIcon);
            parent_items.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The list's visibility is the only expanded state, so the GONE set during a rebind
            // also resets the row to collapsed.
            if (citiesListRecyclerview.getVisibility() == View.VISIBLE) {
                            /* Hide City Recycler View Here */
                hideChildRecyclerView(citiesListRecyclerview);
            }else{
               /* Show City Recycler View Here */
                showChildRecyclerView(citiesListRecyclerview);
            }
        }
        /**
         * Measures the city list at the parent's exact width with no height limit to find its full
         * height, then grows it from 0 to that height.
         */
        public void showChildRecyclerView(final View view) {
            mToggleIcon.setRotation(180);
            int finalHeight, initialHeight = 0;
            view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            finalHeight = view.getMeasuredHeight();
            // The height is set to 0 before the view is made visible, so the list does not show at
            // full height for one frame before the animation starts.
            view.getLayoutParams().height = initialHeight;
            view.setVisibility(View.VISIBLE);
            ValueAnimator valueAnimator = ValueAnimator.ofInt(initialHeight, finalHeight);
            valueAnimator.addUpdateListener(animation -> {
                // Each animation frame writes the new height into the layout params and calls
                // requestLayout, which makes the row grow step by step.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            });
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(200);
            valueAnimator.start();
        }


        /**
         * Shrinks the list from its last measured height to 0 and hides it only when the animation
         * reaches 0.
         */
        public void hideChildRecyclerView(final View view) {
            mToggleIcon.setRotation(0);
            int finalHeight, initialHeight = view.getMeasuredHeight();
            finalHeight = 0;

            ValueAnimator valueAnimator = ValueAnimator.ofInt(initialHeight, finalHeight);
            valueAnimator.setInterpolator(new DecelerateInterpolator());

            valueAnimator.addUpdateListener(animation -> {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();

                // Setting GONE only at 0 keeps the list visible while it shrinks.
                if ((Integer) animation.getAnimatedValue() == 0) {
                    view.setVisibility(View.GONE);
                }
            });

            // This call replaces the DecelerateInterpolator set above, so the collapse runs with
            // an accelerating curve.
            valueAnimator.setInterpolator(new AccelerateInterpolator());
            valueAnimator.setDuration(200);
            valueAnimator.start();

        }
    }

}
