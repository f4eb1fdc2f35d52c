/*
 * Connects a professorActivity2 instance to its inflated views and takes that link down again.
 * bind looks up six views by id from the source and casts each into the matching field of the
 * target. It gives four of those views click listeners, and all of them forward to the single
 * onViewClicked method, which then switches on the clicked view's id. unbind only clears the six
 * fields, so bind must run before any of them is read.
 */
package com.sollevik.dxsszl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sollevik.dxsszl.R;

public class professorActivity2$$ViewBinder<T extends professorActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that names this field when the id is absent from
    // the layout, so every id bound here must exist in the inflated content.
    view = finder.findRequiredView(source, R.id.hospitaldoctor, "field 'hospitaldoctor'");
    target.hospitaldoctor = finder.castView(view, R.id.hospitaldoctor, "field 'hospitaldoctor'");
    view = finder.findRequiredView(source, R.id.gooddoctor, "field 'gooddoctor'");
    target.gooddoctor = finder.castView(view, R.id.gooddoctor, "field 'gooddoctor'");
    view = finder.findRequiredView(source, R.id.doctor_troduce_zjwz, "field 'doctorTroduceZjwz' and method 'onViewClicked'");
    target.doctorTroduceZjwz = finder.castView(view, R.id.doctor_troduce_zjwz, "field 'doctorTroduceZjwz'");
    // The debouncing listener drops rapid repeat clicks, so a double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_troduce_yygh, "field 'doctorTroduceYygh' and method 'onViewClicked'");
    target.doctorTroduceYygh = finder.castView(view, R.id.doctor_troduce_yygh, "field 'doctorTroduceYygh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_troduce_hzbd, "field 'doctorTroduceHzbd' and method 'onViewClicked'");
    target.doctorTroduceHzbd = finder.castView(view, R.id.doctor_troduce_hzbd, "field 'doctorTroduceHzbd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_mv, "field 'titleMv' and method 'onViewClicked'");
    target.titleMv = finder.castView(view, R.id.title_mv, "field 'titleMv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.hospitaldoctor = null;
    target.gooddoctor = null;
    target.doctorTroduceZjwz = null;
    target.doctorTroduceYygh = null;
    target.doctorTroduceHzbd = null;
    target.titleMv = null;
  }
}
