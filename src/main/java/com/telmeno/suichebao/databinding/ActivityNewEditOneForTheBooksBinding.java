/*
 * Binds the layout R.layout.activity_new_edit_one_for_the_books to typed fields for its buttons,
 * edit texts, image and text views, row containers and title bar. inflate creates the view tree
 * and hands it to bind. bind looks up every required child by id in a fixed order, wraps the
 * included header layout in its own LayoutHeaderCarBinding, and passes all results positionally to
 * the constructor. If any lookup returns null, bind stops at once and throws a
 * NullPointerException naming that id, so a returned binding always has every field set. An
 * instance only holds view references and keeps no other state.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

public final class ActivityNewEditOneForTheBooksBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * btnConfirm and btnDelete are both required; bind fails if either id is absent, so the layout
     * cannot leave out either button and still bind.
     */
    @NonNull
    public final AppCompatButton btnConfirm;
    @NonNull
    public final AppCompatButton btnDelete;
    @NonNull
    public final AppCompatEditText etAmountPaid;
    @NonNull
    public final AppCompatEditText etDiscountAmount;
    @NonNull
    public final AppCompatEditText etDisplayMileage;
    @NonNull
    public final AppCompatEditText etOilPriceYuanLiter;
    /**
     * Not a view but the nested binding of the included header layout. bind finds the include's
     * root by R.id.header_car and passes it to LayoutHeaderCarBinding.bind, so that binding's own
     * code decides how the header's children are checked.
     */
    @NonNull
    public final LayoutHeaderCarBinding headerCar;
    @NonNull
    public final AppCompatImageView ivFuelOilLabel;
    @NonNull
    public final AppCompatImageView ivFuelingTime;
    /**
     * Typed as ConstraintLayout, unlike the LinearLayoutCompat rows beside it. The element with
     * R.id.ll_discount_amount must be a ConstraintLayout, or the assignment in bind throws
     * ClassCastException instead of taking the missing-id path.
     */
    @NonNull
    public final ConstraintLayout llDiscountAmount;
    @NonNull
    public final LinearLayoutCompat llFuelOilLabel;
    @NonNull
    public final LinearLayoutCompat llOneForTheBooks;
    @NonNull
    public final LinearLayoutCompat llWhetherToFillUp;
    /**
     * Same object as rootView, taken by casting the root rather than by an id lookup, because
     * findChildViewById searches only below the root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout rlAmountPaid;
    @NonNull
    public final RelativeLayout rlDiscountAmount;
    @NonNull
    public final RelativeLayout rlDisplayMileage;
    @NonNull
    public final RelativeLayout rlFuelOilLabel;
    @NonNull
    public final RelativeLayout rlFuelingTime;
    @NonNull
    public final RelativeLayout rlOilPriceYuanLiter;
    @NonNull
    public final RelativeLayout rlWhetherToFillUp;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final AppCompatTextView tvAmountPaid;
    @NonNull
    public final AppCompatTextView tvDiscountAmount;
    @NonNull
    public final AppCompatTextView tvDisplayMileage;
    @NonNull
    public final AppCompatTextView tvFuelOilLabel;
    @NonNull
    public final AppCompatTextView tvFuelOilLabelSelect;
    @NonNull
    public final AppCompatTextView tvFuelingTime;
    @NonNull
    public final AppCompatTextView tvFuelingTimeSelect;
    @NonNull
    public final AppCompatTextView tvLitre;
    @NonNull
    public final AppCompatTextView tvNotFull;
    @NonNull
    public final AppCompatTextView tvOilPriceYuanLiter;
    @NonNull
    public final AppCompatTextView tvTopUp;
    @NonNull
    public final AppCompatTextView tvTotal;
    @NonNull
    public final AppCompatTextView tvWhetherToFillUp;
    /**
     * Held as a plain View, so a view of any class with R.id.view satisfies the lookup, and
     * callers get only View methods without casting.
     */
    @NonNull
    public final View view;

    /**
     * Only stores the references and does no lookups or checks, so code that calls it directly
     * must supply every view itself. Parameters follow the field order, and several share a type,
     * so swapping two AppCompatTextView or RelativeLayout arguments would compile and quietly mix
     * up fields.
     */
    public ActivityNewEditOneForTheBooksBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull AppCompatButton btnConfirm, @NonNull AppCompatButton btnDelete,
                                                 @NonNull AppCompatEditText etAmountPaid,
                                                 @NonNull AppCompatEditText etDiscountAmount,
                                                 @NonNull AppCompatEditText etDisplayMileage,
                                                 @NonNull AppCompatEditText etOilPriceYuanLiter,
                                                 @NonNull LayoutHeaderCarBinding headerCar,
                                                 @NonNull AppCompatImageView ivFuelOilLabel,
                                                 @NonNull AppCompatImageView ivFuelingTime,
                                                 @NonNull ConstraintLayout llDiscountAmount,
                                                 @NonNull LinearLayoutCompat llFuelOilLabel,
                                                 @NonNull LinearLayoutCompat llOneForTheBooks,
                                                 @NonNull LinearLayoutCompat llWhetherToFillUp,
                                                 @NonNull ConstraintLayout rootLayout,
                                                 @NonNull RelativeLayout rlAmountPaid,
                                                 @NonNull RelativeLayout rlDiscountAmount,
                                                 @NonNull RelativeLayout rlDisplayMileage,
                                                 @NonNull RelativeLayout rlFuelOilLabel,
                                                 @NonNull RelativeLayout rlFuelingTime,
                                                 @NonNull RelativeLayout rlOilPriceYuanLiter,
                                                 @NonNull RelativeLayout rlWhetherToFillUp,
                                                 @NonNull TitleBar titleBar,
                                                 @NonNull AppCompatTextView tvAmountPaid,
                                                 @NonNull AppCompatTextView tvDiscountAmount,
                                                 @NonNull AppCompatTextView tvDisplayMileage,
                                                 @NonNull AppCompatTextView tvFuelOilLabel,
                                                 @NonNull AppCompatTextView tvFuelOilLabelSelect,
                                                 @NonNull AppCompatTextView tvFuelingTime,
                                                 @NonNull AppCompatTextView tvFuelingTimeSelect,
                                                 @NonNull AppCompatTextView tvLitre,
                                                 @NonNull AppCompatTextView tvNotFull,
                                                 @NonNull AppCompatTextView tvOilPriceYuanLiter,
                                                 @NonNull AppCompatTextView tvTopUp,
                                                 @NonNull AppCompatTextView tvTotal,
                                                 @NonNull AppCompatTextView tvWhetherToFillUp,
                                                 @NonNull View view) {
        // Plain assignments in declaration order. The fields are final, so a binding never changes
        // which views it points to after construction.
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnDelete = btnDelete;
        this.etAmountPaid = etAmountPaid;
        this.etDiscountAmount = etDiscountAmount;
        this.etDisplayMileage = etDisplayMileage;
        this.etOilPriceYuanLiter = etOilPriceYuanLiter;
        this.headerCar = headerCar;
        this.ivFuelOilLabel = ivFuelOilLabel;
        this.ivFuelingTime = ivFuelingTime;
        this.llDiscountAmount = llDiscountAmount;
        this.llFuelOilLabel = llFuelOilLabel;
        this.llOneForTheBooks = llOneForTheBooks;
        this.llWhetherToFillUp = llWhetherToFillUp;
        this.rootLayout = rootLayout;
        this.rlAmountPaid = rlAmountPaid;
        this.rlDiscountAmount = rlDiscountAmount;
        this.rlDisplayMileage = rlDisplayMileage;
        this.rlFuelOilLabel = rlFuelOilLabel;
        this.rlFuelingTime = rlFuelingTime;
        this.rlOilPriceYuanLiter = rlOilPriceYuanLiter;
        this.rlWhetherToFillUp = rlWhetherToFillUp;
        this.titleBar = titleBar;
        this.tvAmountPaid = tvAmountPaid;
        this.tvDiscountAmount = tvDiscountAmount;
        this.tvDisplayMileage = tvDisplayMileage;
        this.tvFuelOilLabel = tvFuelOilLabel;
        this.tvFuelOilLabelSelect = tvFuelOilLabelSelect;
        this.tvFuelingTime = tvFuelingTime;
        this.tvFuelingTimeSelect = tvFuelingTimeSelect;
        this.tvLitre = tvLitre;
        this.tvNotFull = tvNotFull;
        this.tvOilPriceYuanLiter = tvOilPriceYuanLiter;
        this.tvTopUp = tvTopUp;
        this.tvTotal = tvTotal;
        this.tvWhetherToFillUp = tvWhetherToFillUp;
        this.view = view;
    }

    /**
     * Returns the top of the inflated tree, which is the view a caller displays or adds to a
     * container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes are not resolved against any
     * container and nothing is attached.
     */
    @NonNull
    public static ActivityNewEditOneForTheBooksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewEditOneForTheBooksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the call returns the new root rather than the parent. A
        // non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_new_edit_one_for_the_books, parent, false);
        // Attaching needs a non-null parent; with a null parent, addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens before binding, so if bind throws, the inflated root has already been
        // added to the parent.
        return bind(root);
    }

    /**
     * Binds an already inflated tree. rootView must be the ConstraintLayout root of this layout,
     * and every listed id must exist below it. The method returns a fully populated binding or
     * throws; it never produces a partial binding.
     */
    @NonNull
    public static ActivityNewEditOneForTheBooksBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labelled block and skips the return, with id
        // still set to the id just tried. Example: if btn_confirm and btn_delete are found but
        // et_amount_paid is not, the break leaves id equal to R.id.et_amount_paid, and the message
        // names it.
        missingId: {
            // Lookups run in field order, so when several ids are missing only the first one in
            // this order is reported. Restoring it may expose the next missing id on the following
            // run.
            id = R.id.btn_confirm;
            // findChildViewById returns the view cast to the variable's type. A view with this id
            // but of another class throws ClassCastException here instead of taking the missing-id
            // path.
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            // The same steps repeat for each id below: set id, look up the view, break on null.
            AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.et_amount_paid;
            AppCompatEditText etAmountPaid = ViewBindings.findChildViewById(rootView, id);
            if (etAmountPaid == null) {
                break missingId;
            }

            id = R.id.et_discount_amount;
            AppCompatEditText etDiscountAmount = ViewBindings.findChildViewById(rootView, id);
            if (etDiscountAmount == null) {
                break missingId;
            }

            id = R.id.et_display_mileage;
            AppCompatEditText etDisplayMileage = ViewBindings.findChildViewById(rootView, id);
            if (etDisplayMileage == null) {
                break missingId;
            }

            id = R.id.et_oil_price_yuan_liter;
            AppCompatEditText etOilPriceYuanLiter = ViewBindings.findChildViewById(rootView, id);
            if (etOilPriceYuanLiter == null) {
                break missingId;
            }

            id = R.id.header_car;
            // Looked up as a plain View because this id marks an included layout, whose root is
            // passed on for its own binding.
            View headerCar = ViewBindings.findChildViewById(rootView, id);
            if (headerCar == null) {
                break missingId;
            }
            // The nested bind runs only after the include root is found. Any exception it throws
            // leaves this method directly, before the remaining lookups run.
            LayoutHeaderCarBinding binding_headerCar = LayoutHeaderCarBinding.bind(headerCar);

            id = R.id.iv_fuel_oil_label;
            AppCompatImageView ivFuelOilLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivFuelOilLabel == null) {
                break missingId;
            }

            id = R.id.iv_fueling_time;
            AppCompatImageView ivFuelingTime = ViewBindings.findChildViewById(rootView, id);
            if (ivFuelingTime == null) {
                break missingId;
            }

            id = R.id.ll_discount_amount;
            ConstraintLayout llDiscountAmount = ViewBindings.findChildViewById(rootView, id);
            if (llDiscountAmount == null) {
                break missingId;
            }

            id = R.id.ll_fuel_oil_label;
            LinearLayoutCompat llFuelOilLabel = ViewBindings.findChildViewById(rootView, id);
            if (llFuelOilLabel == null) {
                break missingId;
            }

            id = R.id.ll_one_for_the_books;
            LinearLayoutCompat llOneForTheBooks = ViewBindings.findChildViewById(rootView, id);
            if (llOneForTheBooks == null) {
                break missingId;
            }

            id = R.id.ll_whether_to_fill_up;
            LinearLayoutCompat llWhetherToFillUp = ViewBindings.findChildViewById(rootView, id);
            if (llWhetherToFillUp == null) {
                break missingId;
            }

            // The root gets no lookup and no null check, because it is the same object as
            // rootView. A root of another class throws ClassCastException here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.rl_amount_paid;
            RelativeLayout rlAmountPaid = ViewBindings.findChildViewById(rootView, id);
            if (rlAmountPaid == null) {
                break missingId;
            }

            id = R.id.rl_discount_amount;
            RelativeLayout rlDiscountAmount = ViewBindings.findChildViewById(rootView, id);
            if (rlDiscountAmount == null) {
                break missingId;
            }

            id = R.id.rl_display_mileage;
            RelativeLayout rlDisplayMileage = ViewBindings.findChildViewById(rootView, id);
            if (rlDisplayMileage == null) {
                break missingId;
            }

            id = R.id.rl_fuel_oil_label;
            RelativeLayout rlFuelOilLabel = ViewBindings.findChildViewById(rootView, id);
            if (rlFuelOilLabel == null) {
                break missingId;
            }

            id = R.id.rl_fueling_time;
            RelativeLayout rlFuelingTime = ViewBindings.findChildViewById(rootView, id);
            if (rlFuelingTime == null) {
                break missingId;
            }

            id = R.id.rl_oil_price_yuan_liter;
            RelativeLayout rlOilPriceYuanLiter = ViewBindings.findChildViewById(rootView, id);
            if (rlOilPriceYuanLiter == null) {
                break missingId;
            }

            id = R.id.rl_whether_to_fill_up;
            RelativeLayout rlWhetherToFillUp = ViewBindings.findChildViewById(rootView, id);
            if (rlWhetherToFillUp == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // TitleBar is a widget class of this app; the found view must be that class or a
            // subclass of it.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_amount_paid;
            AppCompatTextView tvAmountPaid = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountPaid == null) {
                break missingId;
            }

            id = R.id.tv_discount_amount;
            AppCompatTextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountAmount == null) {
                break missingId;
            }

            id = R.id.tv_display_mileage;
            AppCompatTextView tvDisplayMileage = ViewBindings.findChildViewById(rootView, id);
            if (tvDisplayMileage == null) {
                break missingId;
            }

            id = R.id.tv_fuel_oil_label;
            AppCompatTextView tvFuelOilLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelOilLabel == null) {
                break missingId;
            }

            id = R.id.tv_fuel_oil_label_select;
            AppCompatTextView tvFuelOilLabelSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelOilLabelSelect == null) {
                break missingId;
            }

            id = R.id.tv_fueling_time;
            AppCompatTextView tvFuelingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelingTime == null) {
                break missingId;
            }

            id = R.id.tv_fueling_time_select;
            AppCompatTextView tvFuelingTimeSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvFuelingTimeSelect == null) {
                break missingId;
            }

            id = R.id.tv_litre;
            AppCompatTextView tvLitre = ViewBindings.findChildViewById(rootView, id);
            if (tvLitre == null) {
                break missingId;
            }

            id = R.id.tv_not_full;
            AppCompatTextView tvNotFull = ViewBindings.findChildViewById(rootView, id);
            if (tvNotFull == null) {
                break missingId;
            }

            id = R.id.tv_oil_price_yuan_liter;
            AppCompatTextView tvOilPriceYuanLiter = ViewBindings.findChildViewById(rootView, id);
            if (tvOilPriceYuanLiter == null) {
                break missingId;
            }

            id = R.id.tv_top_up;
            AppCompatTextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
            if (tvTopUp == null) {
                break missingId;
            }

            id = R.id.tv_total;
            AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tv_whether_to_fill_up;
            AppCompatTextView tvWhetherToFillUp = ViewBindings.findChildViewById(rootView, id);
            if (tvWhetherToFillUp == null) {
                break missingId;
            }

            id = R.id.view;
            // This is the last lookup; reaching the return means all required children were found.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Arguments are positional and match the constructor's parameter order. The root is
            // cast again for the rootView field, so rootView and rootLayout end up as the same
            // reference.
            return new ActivityNewEditOneForTheBooksBinding((ConstraintLayout) rootView, btnConfirm,
                    btnDelete, etAmountPaid, etDiscountAmount, etDisplayMileage, etOilPriceYuanLiter,
                    binding_headerCar, ivFuelOilLabel, ivFuelingTime, llDiscountAmount, llFuelOilLabel,
                    llOneForTheBooks, llWhetherToFillUp, rootLayout, rlAmountPaid, rlDiscountAmount,
                    rlDisplayMileage, rlFuelOilLabel, rlFuelingTime, rlOilPriceYuanLiter,
                    rlWhetherToFillUp, titleBar, tvAmountPaid, tvDiscountAmount, tvDisplayMileage,
                    tvFuelOilLabel, tvFuelOilLabelSelect, tvFuelingTime, tvFuelingTimeSelect, tvLitre,
                    tvNotFull, tvOilPriceYuanLiter, tvTopUp, tvTotal, tvWhetherToFillUp, view);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need no try-catch, and a missing required
        // view stops binding at once.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
