/*
 * Shows one repair and lets the user rate the work. The repair arrives in the arguments, and its
 * id is what requestRefresh passes to loadRepair. The presenter answers through showRepair, which
 * stores the result and redraws the content, contacts, status timeline, feedback rows and
 * evaluation panel. clickConfirm sends the rating and remark through submitEvaluation, and a
 * progress dialog whose dismissal cancels the submit stays up meanwhile.
 */
package com.telladex.logistics.repair.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Preconditions;
import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseDetailFragment;
import com.telladex.logistics.common.BaseListContract;
import com.telladex.logistics.data.Repair;
import com.telladex.logistics.data.RepairEvaluation;
import com.telladex.logistics.data.RepairFeedback;
import com.telladex.logistics.data.RepairStatus;
import com.telladex.logistics.util.Global;
import com.telladex.logistics.util.ListUtils;
import com.telladex.logistics.widget.ContactButton;

import java.util.ArrayList;
import java.util.List;

public class RepairDetailFragment extends BaseDetailFragment<RepairDetailContract.Presenter>
        implements BaseListContract.BaseListView,
        RepairDetailContract.View2 {
    /**
     * Key for the Repair parcelable, used in both the fragment arguments and the activity intent.
     */
    public static final String REPAIR_BO_TAG = "repair_bo_tag";
    /**
     * Id sent to loadRepair; it is taken from the argument repair in onCreate and not changed
     * afterwards.
     */
    private long repairId;
    /**
     * Starts as the argument repair and is replaced by each showRepair; every show method reads
     * from it.
     */
    private Repair repair;
    /**
     * Created in initDetailViews and attached to the RecyclerView only when a timeline is shown.
     */
    private RepairDetailAdapter adapter;

    @BindView(R.id.tv_repair_content)
    TextView tvRepairContent;
    @BindView(R.id.repair_imgv_multi)
    TableLayout repairImageMulti;

    @BindView(R.id.ll_maintainer_detail)
    LinearLayout llMaintainerDetail;
    @BindView(R.id.ll_maintainer_assess)
    LinearLayout llMaintainerAssess;
    @BindView(R.id.rg_maintainer_assess)
    RadioGroup rgMaintainerAssess;
    @BindView(R.id.et_maintainer_assess)
    EditText etMaintainerAssess;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_maintainer_assess)
    TextView tvMaintainerAssess;

    @BindView(R.id.tv_repair_staff)
    TextView tvRepairStaff;
    @BindView(R.id.cbtn_repair_contact)
    ContactButton cbtnRepairContact;
    @BindView(R.id.tv_repair_time)
    TextView tvRepairTime;

    @BindView(R.id.cbtn_maintainer_contact)
    ContactButton cbtnMaintainerContact;

    @BindView(R.id.ll_evaluation)
    LinearLayout llEvaluation;
    @BindView(R.id.tv_repair_csi)
    TextView tvRepairCsi;

    @BindView(R.id.ll_maintainer_content_list)
    LinearLayout llMaintainerContentList;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindString(R.string.title_activity_repair_detail)
    String mTitle;

    private RepairDetailContract.Presenter presenter;


    /**
     * The repair goes into the arguments, so onCreate can read it back after the system recreates
     * the fragment.
     */
    public static RepairDetailFragment newInstance(Repair repair) {

        RepairDetailFragment repairDetailFragment = new RepairDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(REPAIR_BO_TAG, repair);
        repairDetailFragment.setArguments(bundle);
        return repairDetailFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            repair = getArguments().getParcelable(REPAIR_BO_TAG);
            // With no repair in the arguments the id stays 0, and requestRefresh asks the presenter for
            // id 0.
            repairId = repair != null ? repair.getId() : 0;
        }
        setRefreshOnStart(true);
    }

    @Override
    public void initDetailViews() {
        getActivity().setTitle(mTitle);
        adapter = new RepairDetailAdapter(this);

    }

    @Override
    public void requestRefresh() {
        presenter.loadRepair(repairId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repair_detail;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void showRepair(Repair repair) {
        // The stored repair is replaced before the redraw, so showRepairDetail and its helpers all
        // read the fresh data.
        this.repair = repair;
        setRefreshing(false);
        showRepairDetail();
    }


    @Override
    public void setPresenter(RepairDetailContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    public void showStatusTimeline(Repair repair) {
        // Keeps only the six known statuses, in their original order, and drops any other status
        // string.
        List<RepairStatus> filtered_status = new ArrayList<>();
        for (RepairStatus repairStatus : repair.getStatus()) {
            switch (repairStatus.getStatus()) {
                case "created":
                case "director_assigned":
                case "maintainer_assigned":
                case "repairing":
                case "completed":
                case "failed":
                    filtered_status.add(repairStatus);
            }
        }
        // The span count equals the number of kept statuses, so the vertical grid lays them all
        // out in one row. For example, keeping created, repairing and completed gives three
        // columns. At least one status must be kept, because GridLayoutManager requires a span
        // count of at least 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), filtered_status.size());
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItems(filtered_status);
    }

    public void showRepairDetail() {
        tvRepairContent.setText(repair.getContent());

        // 报修反馈图片
        Global.showImages(this, repair.getImage_list(), repairImageMulti);

        // 联系人
        tvRepairStaff.setText(repair.getName());
        cbtnRepairContact.setContact("phone", repair.getPhone_number());

        tvRepairTime.setText(repair.getDate_time());
        // 维修时间线
        if (!ListUtils.isEmpty(repair.getStatus())) {
            showStatusTimeline(repair);
        }

        // 管理员反馈
        if (!ListUtils.isEmpty(repair.getAdmin_feedback())) {
            llMaintainerDetail.setVisibility(View.VISIBLE);
            showMaintainerFeedback();
        }

        // Runs after showMaintainerFeedback, so its choice of visibility for the assessment panel
        // overrides the one made there.
        if (repair.getEvaluation() != null) {
            showEvaluation();
        }
    }

    public void showEvaluation() {
        RepairEvaluation evaluation = repair.getEvaluation();
        // When isShowEvaluation is true the whole assessment panel is hidden. Otherwise the panel
        // shows the stored evaluation read-only, with the rating controls, remark field and
        // confirm button hidden.
        if (evaluation.isShowEvaluation()) {
            llMaintainerAssess.setVisibility(View.GONE);
        } else {
            llMaintainerAssess.setVisibility(View.VISIBLE);
            rgMaintainerAssess.setVisibility(View.GONE);
            etMaintainerAssess.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);

            llEvaluation.setVisibility(View.VISIBLE);
            tvRepairCsi.setText(evaluation.getCsi());
            if (!TextUtils.isEmpty(evaluation.getContent())) {
                tvMaintainerAssess.setVisibility(View.VISIBLE);
                tvMaintainerAssess.setText(evaluation.getContent());
            }
        }
    }

    public void showMaintainerFeedback() {
        // The assessment panel is opened unless the current status is failed; showEvaluation may
        // still change it afterwards.
        if (!repair.getCurrent_status().equals("failed")) {
            llMaintainerAssess.setVisibility(View.VISIBLE);
        }

        List<RepairFeedback> admin_feedback = repair.getAdmin_feedback();
        showFeedbacks(admin_feedback);
        // Without an assigned maintainer, the contact button dials the creator of the first
        // feedback entry instead.
        if (repair.getMaintainer() == null) {
            cbtnMaintainerContact.setContact("phone", admin_feedback.get(0).getCreater().getPhone_number());
        } else {
            cbtnMaintainerContact.setContact("phone", repair.getMaintainer().getPhone_number());
        }

    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
        // The rating sent is the label text of the checked radio button, found through the
        // activity's view tree. A button must be checked, because with none the id is -1 and the
        // lookup returns null.
        String csi = ((RadioButton) getActivity().findViewById(rgMaintainerAssess.
                getCheckedRadioButtonId())).getText().toString();
        // Uses the id of the repair currently shown, not repairId.
        presenter.submitEvaluation(csi,
                repair.getId(),
                etMaintainerAssess.getText().toString());

    }


    @Override
    public void onUploadSuccess() {
        showToast(R.string.tst_repair_detail_upload_successful);
        setRefreshing(true);
    }

    @Override
    public void onUploadFailed() {
        showToast(R.string.tst_repair_detail_upload_failed);
    }

    @Override
    public void showUploading() {
        showDialog(R.string.general_uploading_hint, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal of the progress dialog cancels the evaluation submit.
                presenter.cancelEvaluation();
            }
        });
    }

    public void showFeedbacks(List<RepairFeedback> repairMaintainerFeedBacks) {
        // Clears earlier rows first, so a redraw after a reload does not duplicate feedback
        // entries.
        llMaintainerContentList.setVisibility(View.VISIBLE);
        llMaintainerContentList.removeAllViews();
        for (RepairFeedback repairMaintainerFeedback : repairMaintainerFeedBacks) {
            // Each holder adds its own row to the container in its constructor and is then
            // discarded, while the row's views stay in the layout.
            new FeedbackHolder(this, llMaintainerContentList).bind(this, repairMaintainerFeedback);
        }
    }

    /**
     * One feedback row: the constructor inflates and attaches the row, and bind fills it from a
     * RepairFeedback.
     */
    static class FeedbackHolder {
        private View view;

        @BindView(R.id.tv_maintainer_content)
        TextView tvMaintainerContent;
        @BindView(R.id.fl_maintainer_imgv_multi)
        FrameLayout flMaintainerImageMulti;
        @BindView(R.id.maintainer_imgv_multi)
        TableLayout MaintainerImageMulti;

        @BindView(R.id.tv_maintainer_time)
        TextView tvMaintainerTime;

        public FeedbackHolder(Fragment fragment, LinearLayout container) {
            // Inflated without attaching so that the layout params come from the container; the
            // view is added explicitly after its fields are bound.
            view = fragment.getActivity().getLayoutInflater().inflate(
                    R.layout.item_repair_maintainer_content, container, false);
            ButterKnife.bind(this, view);
            container.addView(view);
        }

        public void bind(Fragment fragment, RepairFeedback repairMaintainerFeedback) {
            // The text and the image frame are made visible only when there is something to show;
            // otherwise the layout's default visibility applies.
            if (!TextUtils.isEmpty(repairMaintainerFeedback.getContent())) {
                tvMaintainerContent.setVisibility(View.VISIBLE);
                tvMaintainerContent.setText(repairMaintainerFeedback.getContent());
            }
            tvMaintainerTime.setText(repairMaintainerFeedback.getDate_time());
            if (!ListUtils.isEmpty(repairMaintainerFeedback.getImage_list()))
                flMaintainerImageMulti.setVisibility(View.VISIBLE);
            Global.showImages(fragment, repairMaintainerFeedback.getImage_list(),
                    MaintainerImageMulti);
        }
    }
}
