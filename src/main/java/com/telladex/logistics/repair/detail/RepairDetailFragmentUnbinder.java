/*
 * Binds every view field of RepairDetailFragment, its title string and the confirm click handler,
 * on top of whatever the base fragment unbinder binds, and undoes all of it in unbind. Each
 * required lookup throws if the id is missing from the source, and uses the description string in
 * its message. The confirm button's view is kept separately so that unbind can remove the click
 * listener installed here.
 */
package com.telladex.logistics.repair.detail;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseFragmentUnbinder;
import com.telladex.logistics.widget.ContactButton;

public class RepairDetailFragmentUnbinder<T extends RepairDetailFragment> extends BaseFragmentUnbinder<T> {
  /**
   * The same view as btnConfirm, kept so unbind can detach the listener after the fragment's field
   * has been nulled.
   */
  private View confirmButtonView;

  public RepairDetailFragmentUnbinder(final T target, Finder finder, Object source, Resources res) {
    super(target, finder, source);
    target.tvRepairContent = finder.findRequiredViewAsType(source, R.id.tv_repair_content, "field 'tvRepairContent'", TextView.class);
    target.repairImageMulti = finder.findRequiredViewAsType(source, R.id.repair_imgv_multi, "field 'repairImageMulti'", TableLayout.class);
    target.llMaintainerDetail = finder.findRequiredViewAsType(source, R.id.ll_maintainer_detail, "field 'llMaintainerDetail'", LinearLayout.class);
    target.llMaintainerAssess = finder.findRequiredViewAsType(source, R.id.ll_maintainer_assess, "field 'llMaintainerAssess'", LinearLayout.class);
    target.rgMaintainerAssess = finder.findRequiredViewAsType(source, R.id.rg_maintainer_assess, "field 'rgMaintainerAssess'", RadioGroup.class);
    target.etMaintainerAssess = finder.findRequiredViewAsType(source, R.id.et_maintainer_assess, "field 'etMaintainerAssess'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmButtonView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread runs the
    // re-enable it posts after each click. A rapid double tap therefore reaches clickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm();
      }
    });
    target.tvMaintainerAssess = finder.findRequiredViewAsType(source, R.id.tv_maintainer_assess, "field 'tvMaintainerAssess'", TextView.class);
    target.tvRepairStaff = finder.findRequiredViewAsType(source, R.id.tv_repair_staff, "field 'tvRepairStaff'", TextView.class);
    target.cbtnRepairContact = finder.findRequiredViewAsType(source, R.id.cbtn_repair_contact, "field 'cbtnRepairContact'", ContactButton.class);
    target.tvRepairTime = finder.findRequiredViewAsType(source, R.id.tv_repair_time, "field 'tvRepairTime'", TextView.class);
    target.cbtnMaintainerContact = finder.findRequiredViewAsType(source, R.id.cbtn_maintainer_contact, "field 'cbtnMaintainerContact'", ContactButton.class);
    target.llEvaluation = finder.findRequiredViewAsType(source, R.id.ll_evaluation, "field 'llEvaluation'", LinearLayout.class);
    target.tvRepairCsi = finder.findRequiredViewAsType(source, R.id.tv_repair_csi, "field 'tvRepairCsi'", TextView.class);
    target.llMaintainerContentList = finder.findRequiredViewAsType(source, R.id.ll_maintainer_content_list, "field 'llMaintainerContentList'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The title comes from resources rather than from the view tree, which is why the constructor
    // takes the Resources argument.
    target.mTitle = res.getString(R.string.title_activity_repair_detail);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind, so the fields can still be cleared whatever the base class does
    // with this.target.
    T target = this.target;
    super.unbind();
    target.tvRepairContent = null;
    target.repairImageMulti = null;
    target.llMaintainerDetail = null;
    target.llMaintainerAssess = null;
    target.rgMaintainerAssess = null;
    target.etMaintainerAssess = null;
    target.btnConfirm = null;
    target.tvMaintainerAssess = null;
    target.tvRepairStaff = null;
    target.cbtnRepairContact = null;
    target.tvRepairTime = null;
    target.cbtnMaintainerContact = null;
    target.llEvaluation = null;
    target.tvRepairCsi = null;
    target.llMaintainerContentList = null;
    target.recyclerView = null;

    // Removing the listener drops the view's reference to the anonymous handler, which holds the
    // target fragment.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
