/*
 * Shared UI helpers. The main path shows up to six image URLs in a two-row TableLayout. A
 * MultiImageViewHolder is cached in the layout's tag, so later calls reuse the bound views and
 * only reset and refill them. Tapping a shown image opens a preview of the whole list at that
 * image's index, which is read from a view tag set when the holder is built. The other helpers
 * stand alone: clipboard copy, logout, opening a screen for a CommonItem key, and the dialer.
 */
package com.telladex.logistics.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import butterknife.BindString;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.telladex.logistics.R;
import com.telladex.logistics.WebActivity;
import com.telladex.logistics.account.login.LoginActivity;
import com.telladex.logistics.common.BaseFragment;
import com.telladex.logistics.data.CommonItem;
import com.telladex.logistics.found.list.FoundsActivity;
import com.telladex.logistics.repair.add.RepairAddActivity;
import com.telladex.logistics.takeaway.store.StoresActivity;

import io.valuesfeng.picker.PreviewImageActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class Global {
    /**
     * Both formats print exactly two decimals, so 3.5 gives 3.50 and 12 gives 12.00.
     */
    public static final NumberFormat priceFormat = new DecimalFormat("0.00");
    public static final NumberFormat amountFormat = new DecimalFormat("0.00");

    static class MultiImageViewHolder {
        @BindViews({R.id.row_1_1, R.id.row_1_2, R.id.row_1_3, R.id.row_2_1, R.id.row_2_2, R.id.row_2_3}) List<ImageView> imageViews;
        @BindViews({R.id.row_1, R.id.row_2}) List<TableRow> tableRows;
        @BindString(R.string.thumbnail_url) String thumbnailUrl;

        /**
         * Three images per row: position 4 gives 4 / 3 = 1, the second row.
         */
        public TableRow getTableRow(int imageViewPosition) {
            return tableRows.get(imageViewPosition / 3);
        }

        MultiImageViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Tags each image view with its list index once, so the click listener can tell which
            // image was tapped.
            ButterKnife.apply(imageViews, setIndexTagAction);
        }
    }

    public static final ButterKnife.Action<View> setIndexTagAction = (view, index) -> view.setTag(R.id.index_tag, index);

    static final ButterKnife.Action<View> hideAction = (view, index) -> {
        view.setVisibility(View.GONE);
    };

    static final ButterKnife.Action<ImageView> hideImageAction = (view, index) -> {
        // Clearing the Glide request stops a load from an earlier call from landing in a view that
        // is now hidden.
        Glide.clear(view);
        view.setVisibility(View.GONE);
    };


    public static void showImages(Fragment fragment, List<String> images, TableLayout tableLayout) {
        bindImages(fragment.getActivity(), Glide.with(fragment), images, tableLayout);
    }

    private static void bindImages(Activity activity, RequestManager requestManager, final List<String> images, TableLayout tableLayout) {
        tableLayout.setVisibility(images != null && images.size() >= 1 ? View.VISIBLE : View.GONE);
        if (images != null && images.size() >= 1) {
            // The holder is built on the first call for this layout and cached in its tag. The tag
            // must not hold anything else, or the cast below fails.
            if (tableLayout.getTag() == null) {
                tableLayout.setTag(new MultiImageViewHolder(tableLayout));
            }
            final MultiImageViewHolder holder = (MultiImageViewHolder) tableLayout.getTag();
            // Every image and row is hidden first and only those needed for this list are shown
            // again, so a shorter list leaves no old images visible.
            ButterKnife.apply(holder.imageViews, hideImageAction);
            ButterKnife.apply(holder.tableRows, hideAction);
            // The holder has six image views, so the list may hold at most six paths; index 6
            // would go past imageViews.
            for (int i = 0; i < images.size(); ++i) {
                holder.getTableRow(i).setVisibility(View.VISIBLE);
                requestManager.load(images.get(i)).centerCrop().into(holder.imageViews.get(i));
                holder.imageViews.get(i).setVisibility(View.VISIBLE);
                holder.imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the boxed Integer set by setIndexTagAction, so the preview
                        // opens the full list at the tapped image.
                        PreviewImageActivity.start(activity, images, (int) v.getTag(R.id.index_tag), true);
                    }
                });
            }
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name_en), text));
    }

    public static void logout(Context context) {
        UserPrefs.clearUser(context);
        TokenManager.clearToken(context);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK starts login in a fresh task and finishes every activity
        // already in it, so back does not return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static boolean handleCommonItem(CommonItem commonItem, BaseFragment fragment) {
        // A null key makes the String switch throw NullPointerException. Unknown keys return false
        // so the caller can handle them.
        switch (commonItem.getKey()) {
            case "found":
                FoundsActivity.start(fragment.getActivity(), 1155);
                return true;
            case "refectory":
                StoresActivity.start(fragment.getActivity());
                return true;
            case "add_repair":
                RepairAddActivity.start(fragment);
                return true;
            case "web":
                WebActivity.start(fragment.getActivity(), commonItem.getWeb_url());
                return true;
            default:
                return false;
        }
    }

    public static void dial(Activity context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        context.startActivity(intent);
    }
}
