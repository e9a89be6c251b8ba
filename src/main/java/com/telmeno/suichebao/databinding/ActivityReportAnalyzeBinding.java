/*
 * Holds typed references to every view in the report-analyze layout, so callers read fields
 * instead of looking views up by ID. Control enters through inflate, which builds
 * R.layout.activity_report_analyze and hands the root to bind, or through bind directly on a root
 * that already exists. bind looks up 52 child views in a fixed order and calls the constructor
 * only once all of them are found. The first missing view ends the lookup with a
 * NullPointerException naming that ID. Every field is final and set once, and getRoot returns the
 * same root view that bind received.
 */
package com.telmeno.suichebao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmeno.suichebao.R;
import com.telmeno.suichebao.ui.widget.TitleBar;

/**
 * 报告诊断_对比
 */
public final class ActivityReportAnalyzeBinding implements ViewBinding {
    /**
     * Root of the layout, cast from the View given to bind. It must be a ConstraintLayout, or the
     * cast throws a ClassCastException before the constructor runs.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * 对比布局
     */
    @NonNull
    public final ConstraintLayout ara2;

    /**
     * 设备编码屏障线
     */
    @NonNull
    public final Barrier araBarrierDevice;

    /**
     * 车辆品牌屏障线
     */
    @NonNull
    public final Barrier araBarrierMake;

    /**
     * 用户名屏障线
     */
    @NonNull
    public final Barrier araBarrierName;

    /**
     * 诊断时间屏障线
     */
    @NonNull
    public final Barrier araBarrierTime;

    /**
     * VIN屏障线
     */
    @NonNull
    public final Barrier araBarrierVin;

    /**
     * 冷却系统
     */
    @NonNull
    public final AppCompatTextView araCoolingSystem;

    /**
     * 冷却系统_cell
     */
    @NonNull
    public final ConstraintLayout araCoolingSystemCell;

    /**
     * 检测时间
     */
    @NonNull
    public final AppCompatTextView araDate;
    /**
     * Container found under R.id.ara_date_cell. It pairs by name with araDate, in the same way
     * each system text view has a matching *Cell layout.
     */
    @NonNull
    public final ConstraintLayout araDateCell;

    /**
     * 数据布局
     */
    @NonNull
    public final LinearLayoutCompat araDetail;
    /**
     * List bound from R.id.ara_detail_analyze. Nothing in this class sets an adapter or layout
     * manager; that is left to whoever holds the binding.
     */
    @NonNull
    public final RecyclerView araDetailAnalyze;
    /**
     * Linear container bound from R.id.ara_detail_analyze_head. Together with araDetailAnalyze and
     * araDetailAnalyzeMore it forms the ara_detail_analyze* group inside araDetail.
     */
    @NonNull
    public final LinearLayoutCompat araDetailAnalyzeHead;

    /**
     * 数据更多
     */
    @NonNull
    public final LinearLayoutCompat araDetailAnalyzeMore;

    /**
     * 结论
     */
    @NonNull
    public final AppCompatTextView araDetailConclusion;

    /**
     * 建议维护项目
     */
    @NonNull
    public final AppCompatTextView araDetailMaintenanceRecommendations;

    /**
     * 数据表格布局
     */
    @NonNull
    public final ConstraintLayout araDetailTable;

    /**
     * 排放系统
     */
    @NonNull
    public final AppCompatTextView araEmissionSystem;

    /**
     * 排放系统cell
     */
    @NonNull
    public final ConstraintLayout araEmissionSystemCell;

    /**
     * 故障码
     */
    @NonNull
    public final RecyclerView araFaultCodeRecyclerView;

    /**
     * 左侧指导线
     */
    @NonNull
    public final Guideline araGuidelineLeft;

    /**
     * 右侧指导线
     */
    @NonNull
    public final Guideline araGuidelineRight;

    /**
     * 点火系统
     */
    @NonNull
    public final AppCompatTextView araIgnitionSystem;

    /**
     * 点火系统cell
     */
    @NonNull
    public final ConstraintLayout araIgnitionSystemCell;

    /**
     * 进气系统
     */
    @NonNull
    public final AppCompatTextView araIntakeSystem;

    /**
     * 进气系统cell
     */
    @NonNull
    public final ConstraintLayout araIntakeSystemCell;

    /**
     * 批量分析（设备、车辆、时间）
     */
    @NonNull
    public final LinearLayoutCompat araMulti;
    /**
     * Text views inside the araMulti block, one per ID from ara_multi_begin_time to ara_multi_vin.
     * They repeat the device, make, name, time and VIN set used by the barrier fields, with time
     * split into a begin and an end.
     */
    @NonNull
    public final AppCompatTextView araMultiBeginTime;
    @NonNull
    public final AppCompatTextView araMultiDevice;
    @NonNull
    public final AppCompatTextView araMultiEndTime;
    @NonNull
    public final AppCompatTextView araMultiMake;
    @NonNull
    public final AppCompatTextView araMultiName;
    @NonNull
    public final AppCompatTextView araMultiVin;

    /**
     * 网络系统
     */
    @NonNull
    public final AppCompatTextView araNetworkSystem;

    /**
     * 网络系统_cell
     */
    @NonNull
    public final ConstraintLayout araNetworkSystemCell;

    /**
     * 动力系统
     */
    @NonNull
    public final AppCompatTextView araPowerSystem;

    /**
     * 动力系统cell
     */
    @NonNull
    public final ConstraintLayout araPowerSystemCell;

    /**
     * 启动系统
     */
    @NonNull
    public final AppCompatTextView araStartingSystem;

    /**
     * 启动系统_cell
     */
    @NonNull
    public final ConstraintLayout araStartingSystemCell;

    /**
     * 标题栏
     */
    @NonNull
    public final TitleBar araTitleBar;

    /**
     * 数据对比文本
     */
    @NonNull
    public final AppCompatTextView araVs;
    /**
     * Left-hand members of the comparison pairs, bound from the ara_vs_left_* IDs. Each has a
     * right-hand twin below with the same suffix: device, make, name, time and VIN.
     */
    @NonNull
    public final AppCompatTextView araVsLeftDevice;
    @NonNull
    public final AppCompatTextView araVsLeftMake;
    @NonNull
    public final AppCompatTextView araVsLeftName;
    @NonNull
    public final AppCompatTextView araVsLeftTime;
    @NonNull
    public final AppCompatTextView araVsLeftVin;
    /**
     * Right-hand twins of the ara_vs_left_* views. They are declared and looked up in the same
     * suffix order, so the two groups line up field for field.
     */
    @NonNull
    public final AppCompatTextView araVsRightDevice;
    @NonNull
    public final AppCompatTextView araVsRightMake;
    @NonNull
    public final AppCompatTextView araVsRightName;
    @NonNull
    public final AppCompatTextView araVsRightTime;
    @NonNull
    public final AppCompatTextView araVsRightVin;

    /**
     * 数据对比的背景
     */
    @NonNull
    public final View araVsRound;

    public ActivityReportAnalyzeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ara2,
            @NonNull Barrier araBarrierDevice,
            @NonNull Barrier araBarrierMake,
            @NonNull Barrier araBarrierName,
            @NonNull Barrier araBarrierTime,
            @NonNull Barrier araBarrierVin,
            @NonNull AppCompatTextView araCoolingSystem,
            @NonNull ConstraintLayout araCoolingSystemCell,
            @NonNull AppCompatTextView araDate,
            @NonNull ConstraintLayout araDateCell,
            @NonNull LinearLayoutCompat araDetail,
            @NonNull RecyclerView araDetailAnalyze,
            @NonNull LinearLayoutCompat araDetailAnalyzeHead,
            @NonNull LinearLayoutCompat araDetailAnalyzeMore,
            @NonNull AppCompatTextView araDetailConclusion,
            @NonNull AppCompatTextView araDetailMaintenanceRecommendations,
            @NonNull ConstraintLayout araDetailTable,
            @NonNull AppCompatTextView araEmissionSystem,
            @NonNull ConstraintLayout araEmissionSystemCell,
            @NonNull RecyclerView araFaultCodeRecyclerView,
            @NonNull Guideline araGuidelineLeft,
            @NonNull Guideline araGuidelineRight,
            @NonNull AppCompatTextView araIgnitionSystem,
            @NonNull ConstraintLayout araIgnitionSystemCell,
            @NonNull AppCompatTextView araIntakeSystem,
            @NonNull ConstraintLayout araIntakeSystemCell,
            @NonNull LinearLayoutCompat araMulti,
            @NonNull AppCompatTextView araMultiBeginTime,
            @NonNull AppCompatTextView araMultiDevice,
            @NonNull AppCompatTextView araMultiEndTime,
            @NonNull AppCompatTextView araMultiMake,
            @NonNull AppCompatTextView araMultiName,
            @NonNull AppCompatTextView araMultiVin,
            @NonNull AppCompatTextView araNetworkSystem,
            @NonNull ConstraintLayout araNetworkSystemCell,
            @NonNull AppCompatTextView araPowerSystem,
            @NonNull ConstraintLayout araPowerSystemCell,
            @NonNull AppCompatTextView araStartingSystem,
            @NonNull ConstraintLayout araStartingSystemCell,
            @NonNull TitleBar araTitleBar,
            @NonNull AppCompatTextView araVs,
            @NonNull AppCompatTextView araVsLeftDevice,
            @NonNull AppCompatTextView araVsLeftMake,
            @NonNull AppCompatTextView araVsLeftName,
            @NonNull AppCompatTextView araVsLeftTime,
            @NonNull AppCompatTextView araVsLeftVin,
            @NonNull AppCompatTextView araVsRightDevice,
            @NonNull AppCompatTextView araVsRightMake,
            @NonNull AppCompatTextView araVsRightName,
            @NonNull AppCompatTextView araVsRightTime,
            @NonNull AppCompatTextView araVsRightVin,
            @NonNull View araVsRound) {
        // Assignments follow the parameter order, which is also the order in which bind looks the
        // views up and passes them in.
        this.rootView = rootView;
        this.ara2 = ara2;
        this.araBarrierDevice = araBarrierDevice;
        this.araBarrierMake = araBarrierMake;
        this.araBarrierName = araBarrierName;
        this.araBarrierTime = araBarrierTime;
        this.araBarrierVin = araBarrierVin;
        this.araCoolingSystem = araCoolingSystem;
        this.araCoolingSystemCell = araCoolingSystemCell;
        this.araDate = araDate;
        this.araDateCell = araDateCell;
        this.araDetail = araDetail;
        this.araDetailAnalyze = araDetailAnalyze;
        this.araDetailAnalyzeHead = araDetailAnalyzeHead;
        this.araDetailAnalyzeMore = araDetailAnalyzeMore;
        this.araDetailConclusion = araDetailConclusion;
        this.araDetailMaintenanceRecommendations = araDetailMaintenanceRecommendations;
        this.araDetailTable = araDetailTable;
        this.araEmissionSystem = araEmissionSystem;
        this.araEmissionSystemCell = araEmissionSystemCell;
        this.araFaultCodeRecyclerView = araFaultCodeRecyclerView;
        this.araGuidelineLeft = araGuidelineLeft;
        this.araGuidelineRight = araGuidelineRight;
        this.araIgnitionSystem = araIgnitionSystem;
        this.araIgnitionSystemCell = araIgnitionSystemCell;
        this.araIntakeSystem = araIntakeSystem;
        this.araIntakeSystemCell = araIntakeSystemCell;
        this.araMulti = araMulti;
        this.araMultiBeginTime = araMultiBeginTime;
        this.araMultiDevice = araMultiDevice;
        this.araMultiEndTime = araMultiEndTime;
        this.araMultiMake = araMultiMake;
        this.araMultiName = araMultiName;
        this.araMultiVin = araMultiVin;
        this.araNetworkSystem = araNetworkSystem;
        this.araNetworkSystemCell = araNetworkSystemCell;
        this.araPowerSystem = araPowerSystem;
        this.araPowerSystemCell = araPowerSystemCell;
        this.araStartingSystem = araStartingSystem;
        this.araStartingSystemCell = araStartingSystemCell;
        this.araTitleBar = araTitleBar;
        this.araVs = araVs;
        this.araVsLeftDevice = araVsLeftDevice;
        this.araVsLeftMake = araVsLeftMake;
        this.araVsLeftName = araVsLeftName;
        this.araVsLeftTime = araVsLeftTime;
        this.araVsLeftVin = araVsLeftVin;
        this.araVsRightDevice = araVsRightDevice;
        this.araVsRightMake = araVsRightMake;
        this.araVsRightName = araVsRightName;
        this.araVsRightTime = araVsRightTime;
        this.araVsRightVin = araVsRightVin;
        this.araVsRound = araVsRound;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without
     * a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root gets no layout params from a container and stays
     * unattached.
     */
    @NonNull
    public static ActivityReportAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root's layout params are built for that container, then
     * attaches by hand only if asked. When attachToParent is true, parent must not be null, or
     * addView throws a NullPointerException.
     */
    @NonNull
    public static ActivityReportAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the layout's own root rather than parent,
        // which bind needs in order to find the child views and cast the root.
        View root = inflater.inflate(R.layout.activity_report_analyze, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so a missing view still throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view inflated from this layout, including one already on screen. The root must
     * be a ConstraintLayout, and each of the 52 IDs must resolve below it.
     */
    @NonNull
    public static ActivityReportAnalyzeBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // The labeled block is left in one of two ways. Either the final return runs after every
        // lookup succeeds, or the first failed lookup breaks out and jumps straight to the throw
        // below, with id still set to the failing ID.
        missingId:
        {
            // ara_2 is checked first, so if the layout holds none of these IDs the error names
            // ara_2. Assigning id before each lookup is what lets the throw report the right ID.
            id = R.id.ara_2;
            ConstraintLayout ara2 = ViewBindings.findChildViewById(rootView, id);
            if (ara2 == null) {
                break missingId;
            }

            // Barrier and Guideline are layout helpers that draw nothing, yet bind requires them
            // just like visible views. Removing one from the layout makes bind throw.
            id = R.id.ara_barrier_device;
            Barrier araBarrierDevice = ViewBindings.findChildViewById(rootView, id);
            if (araBarrierDevice == null) {
                break missingId;
            }

            // Example: if ara_barrier_make is absent, the two earlier lookups pass and id is set
            // to R.id.ara_barrier_make. The lookup returns null and the break leaves id at that
            // value, so the message ends in a name of the form package:id/ara_barrier_make.
            id = R.id.ara_barrier_make;
            Barrier araBarrierMake = ViewBindings.findChildViewById(rootView, id);
            if (araBarrierMake == null) {
                break missingId;
            }

            id = R.id.ara_barrier_name;
            Barrier araBarrierName = ViewBindings.findChildViewById(rootView, id);
            if (araBarrierName == null) {
                break missingId;
            }

            id = R.id.ara_barrier_time;
            Barrier araBarrierTime = ViewBindings.findChildViewById(rootView, id);
            if (araBarrierTime == null) {
                break missingId;
            }

            id = R.id.ara_barrier_vin;
            Barrier araBarrierVin = ViewBindings.findChildViewById(rootView, id);
            if (araBarrierVin == null) {
                break missingId;
            }

            // The lookup's result type comes from the variable it is assigned to. If the view with
            // this ID is not an AppCompatTextView, the implicit cast throws a ClassCastException
            // instead of the missing-ID error.
            id = R.id.ara_cooling_system;
            AppCompatTextView araCoolingSystem = ViewBindings.findChildViewById(rootView, id);
            if (araCoolingSystem == null) {
                break missingId;
            }

            id = R.id.ara_cooling_system_cell;
            ConstraintLayout araCoolingSystemCell = ViewBindings.findChildViewById(rootView, id);
            if (araCoolingSystemCell == null) {
                break missingId;
            }

            id = R.id.ara_date;
            AppCompatTextView araDate = ViewBindings.findChildViewById(rootView, id);
            if (araDate == null) {
                break missingId;
            }

            id = R.id.ara_date_cell;
            ConstraintLayout araDateCell = ViewBindings.findChildViewById(rootView, id);
            if (araDateCell == null) {
                break missingId;
            }

            id = R.id.ara_detail;
            LinearLayoutCompat araDetail = ViewBindings.findChildViewById(rootView, id);
            if (araDetail == null) {
                break missingId;
            }

            // A RecyclerView lookup only confirms that the list exists. No adapter or layout
            // manager is attached during binding.
            id = R.id.ara_detail_analyze;
            RecyclerView araDetailAnalyze = ViewBindings.findChildViewById(rootView, id);
            if (araDetailAnalyze == null) {
                break missingId;
            }

            id = R.id.ara_detail_analyze_head;
            LinearLayoutCompat araDetailAnalyzeHead = ViewBindings.findChildViewById(rootView, id);
            if (araDetailAnalyzeHead == null) {
                break missingId;
            }

            id = R.id.ara_detail_analyze_more;
            LinearLayoutCompat araDetailAnalyzeMore = ViewBindings.findChildViewById(rootView, id);
            if (araDetailAnalyzeMore == null) {
                break missingId;
            }

            id = R.id.ara_detail_conclusion;
            AppCompatTextView araDetailConclusion = ViewBindings.findChildViewById(rootView, id);
            if (araDetailConclusion == null) {
                break missingId;
            }

            id = R.id.ara_detail_maintenance_recommendations;
            AppCompatTextView araDetailMaintenanceRecommendations = ViewBindings.findChildViewById(rootView, id);
            if (araDetailMaintenanceRecommendations == null) {
                break missingId;
            }

            id = R.id.ara_detail_table;
            ConstraintLayout araDetailTable = ViewBindings.findChildViewById(rootView, id);
            if (araDetailTable == null) {
                break missingId;
            }

            id = R.id.ara_emission_system;
            AppCompatTextView araEmissionSystem = ViewBindings.findChildViewById(rootView, id);
            if (araEmissionSystem == null) {
                break missingId;
            }

            id = R.id.ara_emission_system_cell;
            ConstraintLayout araEmissionSystemCell = ViewBindings.findChildViewById(rootView, id);
            if (araEmissionSystemCell == null) {
                break missingId;
            }

            // The fault-code list is bound the same way as araDetailAnalyze: it must exist, but it
            // is left without an adapter.
            id = R.id.ara_fault_code_recycler_view;
            RecyclerView araFaultCodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (araFaultCodeRecyclerView == null) {
                break missingId;
            }

            // Guidelines are required too, even though nothing here reads their position.
            id = R.id.ara_guideline_left;
            Guideline araGuidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (araGuidelineLeft == null) {
                break missingId;
            }

            id = R.id.ara_guideline_right;
            Guideline araGuidelineRight = ViewBindings.findChildViewById(rootView, id);
            if (araGuidelineRight == null) {
                break missingId;
            }

            id = R.id.ara_ignition_system;
            AppCompatTextView araIgnitionSystem = ViewBindings.findChildViewById(rootView, id);
            if (araIgnitionSystem == null) {
                break missingId;
            }

            id = R.id.ara_ignition_system_cell;
            ConstraintLayout araIgnitionSystemCell = ViewBindings.findChildViewById(rootView, id);
            if (araIgnitionSystemCell == null) {
                break missingId;
            }

            id = R.id.ara_intake_system;
            AppCompatTextView araIntakeSystem = ViewBindings.findChildViewById(rootView, id);
            if (araIntakeSystem == null) {
                break missingId;
            }

            id = R.id.ara_intake_system_cell;
            ConstraintLayout araIntakeSystemCell = ViewBindings.findChildViewById(rootView, id);
            if (araIntakeSystemCell == null) {
                break missingId;
            }

            // The araMulti container is looked up before its own child text views, because the
            // lookup order follows the field order, not the nesting in the layout.
            id = R.id.ara_multi;
            LinearLayoutCompat araMulti = ViewBindings.findChildViewById(rootView, id);
            if (araMulti == null) {
                break missingId;
            }

            id = R.id.ara_multi_begin_time;
            AppCompatTextView araMultiBeginTime = ViewBindings.findChildViewById(rootView, id);
            if (araMultiBeginTime == null) {
                break missingId;
            }

            id = R.id.ara_multi_device;
            AppCompatTextView araMultiDevice = ViewBindings.findChildViewById(rootView, id);
            if (araMultiDevice == null) {
                break missingId;
            }

            id = R.id.ara_multi_end_time;
            AppCompatTextView araMultiEndTime = ViewBindings.findChildViewById(rootView, id);
            if (araMultiEndTime == null) {
                break missingId;
            }

            id = R.id.ara_multi_make;
            AppCompatTextView araMultiMake = ViewBindings.findChildViewById(rootView, id);
            if (araMultiMake == null) {
                break missingId;
            }

            id = R.id.ara_multi_name;
            AppCompatTextView araMultiName = ViewBindings.findChildViewById(rootView, id);
            if (araMultiName == null) {
                break missingId;
            }

            id = R.id.ara_multi_vin;
            AppCompatTextView araMultiVin = ViewBindings.findChildViewById(rootView, id);
            if (araMultiVin == null) {
                break missingId;
            }

            id = R.id.ara_network_system;
            AppCompatTextView araNetworkSystem = ViewBindings.findChildViewById(rootView, id);
            if (araNetworkSystem == null) {
                break missingId;
            }

            id = R.id.ara_network_system_cell;
            ConstraintLayout araNetworkSystemCell = ViewBindings.findChildViewById(rootView, id);
            if (araNetworkSystemCell == null) {
                break missingId;
            }

            id = R.id.ara_power_system;
            AppCompatTextView araPowerSystem = ViewBindings.findChildViewById(rootView, id);
            if (araPowerSystem == null) {
                break missingId;
            }

            id = R.id.ara_power_system_cell;
            ConstraintLayout araPowerSystemCell = ViewBindings.findChildViewById(rootView, id);
            if (araPowerSystemCell == null) {
                break missingId;
            }

            id = R.id.ara_starting_system;
            AppCompatTextView araStartingSystem = ViewBindings.findChildViewById(rootView, id);
            if (araStartingSystem == null) {
                break missingId;
            }

            id = R.id.ara_starting_system_cell;
            ConstraintLayout araStartingSystemCell = ViewBindings.findChildViewById(rootView, id);
            if (araStartingSystemCell == null) {
                break missingId;
            }

            // TitleBar is this app's own widget class. The view with ara_title_bar must be that
            // class or a subclass, or the assignment throws a ClassCastException.
            id = R.id.ara_title_bar;
            TitleBar araTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (araTitleBar == null) {
                break missingId;
            }

            id = R.id.ara_vs;
            AppCompatTextView araVs = ViewBindings.findChildViewById(rootView, id);
            if (araVs == null) {
                break missingId;
            }

            // All left-hand comparison views are checked before any right-hand one. When several
            // views are missing, this order decides which ID gets reported.
            id = R.id.ara_vs_left_device;
            AppCompatTextView araVsLeftDevice = ViewBindings.findChildViewById(rootView, id);
            if (araVsLeftDevice == null) {
                break missingId;
            }

            id = R.id.ara_vs_left_make;
            AppCompatTextView araVsLeftMake = ViewBindings.findChildViewById(rootView, id);
            if (araVsLeftMake == null) {
                break missingId;
            }

            id = R.id.ara_vs_left_name;
            AppCompatTextView araVsLeftName = ViewBindings.findChildViewById(rootView, id);
            if (araVsLeftName == null) {
                break missingId;
            }

            id = R.id.ara_vs_left_time;
            AppCompatTextView araVsLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (araVsLeftTime == null) {
                break missingId;
            }

            id = R.id.ara_vs_left_vin;
            AppCompatTextView araVsLeftVin = ViewBindings.findChildViewById(rootView, id);
            if (araVsLeftVin == null) {
                break missingId;
            }

            // The right-hand group follows in the same suffix order as the left: device, make,
            // name, time, VIN.
            id = R.id.ara_vs_right_device;
            AppCompatTextView araVsRightDevice = ViewBindings.findChildViewById(rootView, id);
            if (araVsRightDevice == null) {
                break missingId;
            }

            id = R.id.ara_vs_right_make;
            AppCompatTextView araVsRightMake = ViewBindings.findChildViewById(rootView, id);
            if (araVsRightMake == null) {
                break missingId;
            }

            id = R.id.ara_vs_right_name;
            AppCompatTextView araVsRightName = ViewBindings.findChildViewById(rootView, id);
            if (araVsRightName == null) {
                break missingId;
            }

            id = R.id.ara_vs_right_time;
            AppCompatTextView araVsRightTime = ViewBindings.findChildViewById(rootView, id);
            if (araVsRightTime == null) {
                break missingId;
            }

            id = R.id.ara_vs_right_vin;
            AppCompatTextView araVsRightVin = ViewBindings.findChildViewById(rootView, id);
            if (araVsRightVin == null) {
                break missingId;
            }

            // araVsRound is typed as plain View, so any view class with this ID satisfies it; only
            // a missing view can fail here.
            id = R.id.ara_vs_round;
            View araVsRound = ViewBindings.findChildViewById(rootView, id);
            if (araVsRound == null) {
                break missingId;
            }

            // Reached only when all 52 lookups have found a view. The cast of rootView is the one
            // remaining check, and a root of another class throws a ClassCastException here.
            // Arguments go in constructor parameter order, so adding a view means editing the
            // field, the constructor, a lookup block and this call together.
            return new ActivityReportAnalyzeBinding((ConstraintLayout) rootView, ara2,
                    araBarrierDevice, araBarrierMake, araBarrierName, araBarrierTime, araBarrierVin,
                    araCoolingSystem, araCoolingSystemCell, araDate, araDateCell, araDetail,
                    araDetailAnalyze, araDetailAnalyzeHead, araDetailAnalyzeMore, araDetailConclusion,
                    araDetailMaintenanceRecommendations, araDetailTable, araEmissionSystem,
                    araEmissionSystemCell, araFaultCodeRecyclerView, araGuidelineLeft,
                    araGuidelineRight, araIgnitionSystem, araIgnitionSystemCell, araIntakeSystem,
                    araIntakeSystemCell, araMulti, araMultiBeginTime, araMultiDevice, araMultiEndTime,
                    araMultiMake, araMultiName, araMultiVin, araNetworkSystem, araNetworkSystemCell,
                    araPowerSystem, araPowerSystemCell, araStartingSystem, araStartingSystemCell,
                    araTitleBar, araVs, araVsLeftDevice, araVsLeftMake, araVsLeftName, araVsLeftTime,
                    araVsLeftVin, araVsRightDevice, araVsRightMake, araVsRightName, araVsRightTime,
                    araVsRightVin, araVsRound);
        }
        // The String named missingId does not clash with the label above, because Java keeps
        // labels and variables in separate namespaces. getResourceName turns the int ID into its
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so inflate and bind declare nothing. A layout that lost a
        // required view fails at the first bind rather than at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
