/*
 * Supplies the rows of the coupon list held by MyCouponActivity, choosing one of three row layouts
 * for each CouponItem from its type and whether its id is zero. Types 1 and 3 with id 0 get a
 * summary row with price, limit and validity. Type 2 with id 0 gets a compact title-plus-validity
 * row. A nonzero id in any of these types gets the detail row with quantity, note and two buttons.
 * Each layout keeps its own holder class in the row's tag, and the button listeners call back into
 * MyCouponActivity through the activity field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3389335.MyCouponActivity;

import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter {
    private LayoutInflater mLInflater;
    /**
     * Raw list of CouponItem objects; getView casts each element, so any other object stored here
     * fails with a ClassCastException when its row is drawn.
     */
    private ArrayList coupons;
    private Context context;
    /**
     * Package-visible so the click listeners built in getView can reach the activity through the
     * adapter.
     */
    final MyCouponActivity activity;

    public CouponAdapter(MyCouponActivity myCouponActivity, Context context1,
            ArrayList arraylist) {
        super();
        activity = myCouponActivity;
        coupons = arraylist;
        context = context1;
        // The inflater comes from the given context, not from the activity; both are used later
        // for resources.
        mLInflater = LayoutInflater.from(context);
    }

    public final int getCount() {
        return coupons.size();
    }

    public final Object getItem(int i) {
        return coupons.get(i);
    }

    public final long getItemId(int i) {
        // The position doubles as the row id; no id from the CouponItem is used.
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        CouponItem couponitem = (CouponItem)coupons.get(i);
        // Types 1 and 3 share a branch and differ only in icon, type 2 has its own branch, and any
        // other type falls to default and returns the recycled view unchanged, which may be null.
        switch(couponitem.type) {
        default:
            break;
            
        case 1:
        case 3:
            // An id of 0 selects the summary layout; any other id falls through to the detail
            // layout below.
            if (couponitem.id == 0) {
                CouponViewHolder couponviewholder;
                View view1;
                // A recycled row is reused only when its tag is this branch's holder class; a row
                // inflated by another branch carries a different holder and is inflated anew,
                // otherwise the cast below would fail.
                if (view == null || view.getTag() == null || !(view.getTag() instanceof CouponViewHolder)) {
                    couponviewholder = new CouponViewHolder(activity);
                    // Inflated without a parent, then the child views are looked up once and
                    // cached in the holder.
                    view1 = mLInflater.inflate(2130903141, null);
                    couponviewholder.icon = (ImageView)view1.findViewById(2131362050);
                    couponviewholder.titleText = (TextView)view1.findViewById(2131362008);
                    couponviewholder.priceText = (TextView)view1.findViewById(2131362133);
                    couponviewholder.limitText = (TextView)view1.findViewById(2131361976);
                    couponviewholder.validityText = (TextView)view1.findViewById(2131362132);
                    view1.setTag(couponviewholder);
                } else {
                    couponviewholder = (CouponViewHolder)view.getTag();
                    view1 = view;
                }
                couponviewholder.titleText.setText(couponitem.title);
                // A missing price blanks the text, so a recycled row does not keep the previous
                // item's price.
                if (couponitem.price != null) {
                    couponviewholder.priceText.setText(couponitem.price.getDisplayText());
                } else {
                    couponviewholder.priceText.setText("");
                }
                if (couponitem.limit != null) {
                    couponviewholder.limitText.setVisibility(View.VISIBLE);
                    // The limit value fills the single placeholder of the format string resource;
                    // with no limit the whole line is hidden.
                    couponviewholder.limitText.setText(String.format(activity.getResources().getString(2131165670), new Object[] {
                          couponitem.limit.value
                    }));
                } else {
                    couponviewholder.limitText.setVisibility(View.GONE);
                }
                // Hyphens in startDate and endDate become dots and the two are joined by a hyphen
                // after the prefix string, so a start of a-b and an end of c-d show as a.b-c.d;
                // without validity a second fixed string follows the prefix instead.
                if (couponitem.hasValidity) {
                    couponviewholder.validityText.setText((new StringBuilder(String.valueOf(context.getResources().getString(2131165669)))).append(couponitem.startDate.replace("-", ".")).append("-").append(couponitem.endDate.replace("-", ".")).toString());
                } else {
                    couponviewholder.validityText.setText((new StringBuilder(String.valueOf(context.getResources().getString(2131165669)))).append(context.getResources().getString(2131165668)).toString());
                }
                // The icon is the only thing that differs between type 1 and type 3 rows.
                if (couponitem.type == 1) {
                    couponviewholder.icon.setImageDrawable(context.getResources().getDrawable(2130837793));
                } else
                if (couponitem.type == 3) {
                    couponviewholder.icon.setImageDrawable(context.getResources().getDrawable(2130837635));
                }
                return view1;
            }
            // Detail layout for types 1 and 3 with a nonzero id.
            View view2;
            CouponDetailViewHolder coupondetailviewholder;
            // Same reuse rule as above, keyed on CouponDetailViewHolder, which type 2 detail rows
            // also use.
            if (view == null || view.getTag() == null || !(view.getTag() instanceof CouponDetailViewHolder)) {
                coupondetailviewholder = new CouponDetailViewHolder(activity);
                view2 = mLInflater.inflate(2130903142, null);
                coupondetailviewholder.icon = (ImageView)view2.findViewById(2131362050);
                coupondetailviewholder.titleText = (TextView)view2.findViewById(2131362008);
                coupondetailviewholder.subtitleText = (TextView)view2.findViewById(2131362133);
                coupondetailviewholder.quantityText = (TextView)view2.findViewById(2131361976);
                coupondetailviewholder.noteText = (TextView)view2.findViewById(2131362135);
                coupondetailviewholder.useButton = (TextView)view2.findViewById(2131362137);
                coupondetailviewholder.detailButton = (TextView)view2.findViewById(2131362136);
                coupondetailviewholder.hintText = (TextView)view2.findViewById(2131362134);
                view2.setTag(coupondetailviewholder);
            } else {
                coupondetailviewholder = (CouponDetailViewHolder)view.getTag();
                view2 = view;
            }
            coupondetailviewholder.titleText.setText(couponitem.title);
            if (couponitem.type == 1) {
                coupondetailviewholder.icon.setImageDrawable(context.getResources().getDrawable(2130837793));
            } else
            if (couponitem.type == 3) {
                coupondetailviewholder.icon.setImageDrawable(context.getResources().getDrawable(2130837635));
            }
            // A recycled type 2 row left the subtitle hidden.
            coupondetailviewholder.subtitleText.setVisibility(View.VISIBLE);
            if (couponitem.price != null) {
                coupondetailviewholder.subtitleText.setText(couponitem.price.getDisplayText());
            } else {
                coupondetailviewholder.subtitleText.setText("");
            }
            // quantity and maxQuantity fill the first and second placeholders of the format
            // resource, in that order.
            coupondetailviewholder.quantityText.setText(String.format(activity.getResources().getString(2131165680), new Object[] {
                  couponitem.quantity, couponitem.maxQuantity
            }));
            // A null note and an empty note both clear the text, so a recycled row never shows a
            // stale note.
            if (couponitem.note != null && !couponitem.note.equals("")) {
                coupondetailviewholder.noteText.setText(couponitem.note);
            } else {
                coupondetailviewholder.noteText.setText("");
            }
            // In this layout the limit is shown in hintText, which type 2 rows hide.
            if (couponitem.limit != null) {
                coupondetailviewholder.hintText.setVisibility(View.VISIBLE);
                coupondetailviewholder.hintText.setText(String.format(activity.getResources().getString(2131165670), new Object[] {
                    couponitem.limit.value
                }));
            } else {
                coupondetailviewholder.hintText.setVisibility(View.GONE);
            }
            // New listeners are set on every bind, so a recycled row's buttons act on the item now
            // shown at this position.
            coupondetailviewholder.useButton.setOnClickListener(new CouponUseClickListener(this, couponitem));
            coupondetailviewholder.detailButton.setOnClickListener(new CouponDetailClickListener(this, couponitem));
            return view2;
            
        case 2:
            // Type 2 with id 0 uses the compact layout with only icon, title and one info line.
            if (couponitem.id == 0) {
                CouponSimpleViewHolder couponsimpleviewholder;
                View view3;
                if (view == null || view.getTag() == null || !(view.getTag() instanceof CouponSimpleViewHolder)) {
                    couponsimpleviewholder = new CouponSimpleViewHolder(activity);
                    view3 = mLInflater.inflate(2130903140, null);
                    couponsimpleviewholder.icon = (ImageView)view3.findViewById(2131362050);
                    couponsimpleviewholder.titleText = (TextView)view3.findViewById(2131362008);
                    couponsimpleviewholder.infoText = (TextView)view3.findViewById(2131362132);
                    view3.setTag(couponsimpleviewholder);
                } else {
                    couponsimpleviewholder = (CouponSimpleViewHolder)view.getTag();
                    view3 = view;
                }
                couponsimpleviewholder.titleText.setText(couponitem.title);
                // Type 2 rows use the same icon in both of their layouts.
                couponsimpleviewholder.icon.setImageDrawable(context.getResources().getDrawable(2130837662));
                if (couponitem.hasValidity) {
                    couponsimpleviewholder.infoText.setText((new StringBuilder(String.valueOf(context.getResources().getString(2131165669)))).append(couponitem.startDate.replace("-", ".")).append("-").append(couponitem.endDate.replace("-", ".")).toString());
                } else {
                    couponsimpleviewholder.infoText.setText((new StringBuilder(String.valueOf(context.getResources().getString(2131165669)))).append(context.getResources().getString(2131165668)).toString());
                }
                return view3;
            }
            // Type 2 detail rows share the detail layout and holder with types 1 and 3.
            View view4;
            CouponDetailViewHolder coupondetailviewholder1;
            if (view == null || view.getTag() == null || !(view.getTag() instanceof CouponDetailViewHolder)) {
                coupondetailviewholder1 = new CouponDetailViewHolder(activity);
                view4 = mLInflater.inflate(2130903142, null);
                coupondetailviewholder1.icon = (ImageView)view4.findViewById(2131362050);
                coupondetailviewholder1.titleText = (TextView)view4.findViewById(2131362008);
                coupondetailviewholder1.subtitleText = (TextView)view4.findViewById(2131362133);
                coupondetailviewholder1.quantityText = (TextView)view4.findViewById(2131361976);
                coupondetailviewholder1.noteText = (TextView)view4.findViewById(2131362135);
                coupondetailviewholder1.useButton = (TextView)view4.findViewById(2131362137);
                coupondetailviewholder1.detailButton = (TextView)view4.findViewById(2131362136);
                coupondetailviewholder1.hintText = (TextView)view4.findViewById(2131362134);
                view4.setTag(coupondetailviewholder1);
            } else {
                coupondetailviewholder1 = (CouponDetailViewHolder)view.getTag();
                view4 = view;
            }
            // Hint and subtitle are hidden for type 2; the price is still written into the hidden
            // subtitle, and the type 1 and 3 branch makes the subtitle visible again when it
            // reuses this row.
            coupondetailviewholder1.hintText.setVisibility(View.GONE);
            coupondetailviewholder1.subtitleText.setVisibility(View.GONE);
            coupondetailviewholder1.titleText.setText(couponitem.title);
            coupondetailviewholder1.icon.setImageDrawable(context.getResources().getDrawable(2130837662));
            if (couponitem.price != null) {
                // With no price the previous subtitle text is left in place, unseen while the view
                // stays hidden.
                coupondetailviewholder1.subtitleText.setText(couponitem.price.getDisplayText());
            }
            coupondetailviewholder1.quantityText.setText(String.format(activity.getResources().getString(2131165680), new Object[] {
                couponitem.quantity, couponitem.maxQuantity
            }));
            if (couponitem.note != null && !couponitem.note.equals("")) {
                coupondetailviewholder1.noteText.setText(couponitem.note);
            } else {
                coupondetailviewholder1.noteText.setText("");
            }
            // The Alt listeners used here have the same onClick bodies as the ones attached for
            // types 1 and 3.
            coupondetailviewholder1.useButton.setOnClickListener(new CouponUseClickListenerAlt(this, couponitem));
            coupondetailviewholder1.detailButton.setOnClickListener(new CouponDetailClickListenerAlt(this, couponitem));
            return view4;
        }
        
        // Reached only for types outside 1 to 3.
        return view;
    }
}
