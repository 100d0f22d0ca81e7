/*
 * Connects each view field of a GroupUserPermissionsActivity to its view in the inflated layout,
 * and routes clicks on seven of the row layouts to the activity's single onClick method. bind
 * looks up the layout ids one by one and stores each view it finds into the target's
 * package-visible field. unbind later clears the same sixteen fields. Because the activity's
 * onClick tells the rows apart by view id, the same kind of listener can be installed on every
 * clickable row.
 */
package com.bratavia.ui.field;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratavia.R;

public class GroupUserPermissionsActivity$$ViewBinder<T extends GroupUserPermissionsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws an exception naming the description string
   * when the id is absent from source. A layout missing any of these ids therefore stops binding
   * at that point, with the earlier fields already set. castView then casts the view to the
   * field's declared type, and the same description appears in its error if the view has the wrong
   * class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each setOnClickListener call must therefore come
    // straight after its own lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.layout_set_identity, "field 'mLayoutSetIdentity'");
    target.mLayoutSetIdentity = finder.castView(view, R.id.layout_set_identity, "field 'mLayoutSetIdentity'");
    view = finder.findRequiredView(source, R.id.layout_set_admin, "field 'mLayoutSetAdmin' and method 'onClick'");
    target.mLayoutSetAdmin = finder.castView(view, R.id.layout_set_admin, "field 'mLayoutSetAdmin'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any bound
    // view is still pending, so rapid taps across rows reach onClick only once. p0 is the clicked
    // row, and the activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_set_as_user, "field 'mLayoutSetAsUser' and method 'onClick'");
    target.mLayoutSetAsUser = finder.castView(view, R.id.layout_set_as_user, "field 'mLayoutSetAsUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two section layouts and all image views get no listener. An image changes only through
    // the activity, when its row is tapped.
    view = finder.findRequiredView(source, R.id.layout_set_permission, "field 'mLayoutSetPermission'");
    target.mLayoutSetPermission = finder.castView(view, R.id.layout_set_permission, "field 'mLayoutSetPermission'");
    view = finder.findRequiredView(source, R.id.image_set_teacher, "field 'mImageSetTeacher'");
    target.mImageSetTeacher = finder.castView(view, R.id.image_set_teacher, "field 'mImageSetTeacher'");
    view = finder.findRequiredView(source, R.id.layout_set_teacher, "field 'mLayoutSetTeacher' and method 'onClick'");
    target.mLayoutSetTeacher = finder.castView(view, R.id.layout_set_teacher, "field 'mLayoutSetTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_set_as_headmaster, "field 'mImageSetAsHeadmaster'");
    target.mImageSetAsHeadmaster = finder.castView(view, R.id.image_set_as_headmaster, "field 'mImageSetAsHeadmaster'");
    view = finder.findRequiredView(source, R.id.layout_set_as_headmaster, "field 'mLayoutSetAsHeadmaster' and method 'onClick'");
    target.mLayoutSetAsHeadmaster = finder.castView(view, R.id.layout_set_as_headmaster, "field 'mLayoutSetAsHeadmaster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_set_as_monitor, "field 'mImageSetAsMonitor'");
    target.mImageSetAsMonitor = finder.castView(view, R.id.image_set_as_monitor, "field 'mImageSetAsMonitor'");
    view = finder.findRequiredView(source, R.id.layout_set_as_monitor, "field 'mLayoutSetAsMonitor' and method 'onClick'");
    target.mLayoutSetAsMonitor = finder.castView(view, R.id.layout_set_as_monitor, "field 'mLayoutSetAsMonitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_set_as_team_leader, "field 'mImageSetAsTeamLeader'");
    target.mImageSetAsTeamLeader = finder.castView(view, R.id.image_set_as_team_leader, "field 'mImageSetAsTeamLeader'");
    view = finder.findRequiredView(source, R.id.layout_set_as_team_leader, "field 'mLayoutSetAsTeamLeader' and method 'onClick'");
    target.mLayoutSetAsTeamLeader = finder.castView(view, R.id.layout_set_as_team_leader, "field 'mLayoutSetAsTeamLeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_set_as_team_member, "field 'mImageSetAsTeamMember'");
    target.mImageSetAsTeamMember = finder.castView(view, R.id.image_set_as_team_member, "field 'mImageSetAsTeamMember'");
    view = finder.findRequiredView(source, R.id.layout_set_as_team_member, "field 'mLayoutSetAsTeamMember' and method 'onClick'");
    target.mLayoutSetAsTeamMember = finder.castView(view, R.id.layout_set_as_team_member, "field 'mLayoutSetAsTeamMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The admin and user check images are looked up last, after every row. The order has no
    // effect, because each field is set independently.
    view = finder.findRequiredView(source, R.id.image_set_admin, "field 'mImageSetAdmin'");
    target.mImageSetAdmin = finder.castView(view, R.id.image_set_admin, "field 'mImageSetAdmin'");
    view = finder.findRequiredView(source, R.id.image_set_as_user, "field 'mImageSetAsUser'");
    target.mImageSetAsUser = finder.castView(view, R.id.image_set_as_user, "field 'mImageSetAsUser'");
  }

  /**
   * Clears every field set in bind, so the activity no longer references the views. Any code that
   * touches these fields after unbind gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mLayoutSetIdentity = null;
    target.mLayoutSetAdmin = null;
    target.mLayoutSetAsUser = null;
    target.mLayoutSetPermission = null;
    target.mImageSetTeacher = null;
    target.mLayoutSetTeacher = null;
    target.mImageSetAsHeadmaster = null;
    target.mLayoutSetAsHeadmaster = null;
    target.mImageSetAsMonitor = null;
    target.mLayoutSetAsMonitor = null;
    target.mImageSetAsTeamLeader = null;
    target.mLayoutSetAsTeamLeader = null;
    target.mImageSetAsTeamMember = null;
    target.mLayoutSetAsTeamMember = null;
    target.mImageSetAdmin = null;
    target.mImageSetAsUser = null;
  }
}
