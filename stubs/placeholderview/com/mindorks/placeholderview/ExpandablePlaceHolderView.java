/*
 * Stand-in for the PlaceHolderView library (com.mindorks.placeholderview), which no registry
 * serves; written for this app's calls. Rows of a class marked @Parent are parents; each row added
 * after a parent is that parent's child, shown only while the parent is expanded. A click on the
 * parent's @Toggle view (the whole row when it has none) expands or collapses it and calls its
 * @Expand or @Collapse methods; opening a @SingleTop parent collapses the others. @ParentPosition
 * and @ChildPosition int fields are set when a row is added.
 */
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;

import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;
import com.mindorks.placeholderview.annotations.expand.SingleTop;
import com.mindorks.placeholderview.annotations.expand.Toggle;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExpandablePlaceHolderView extends PlaceHolderView {

  private final List<Object> parents = new ArrayList<>();
  private final Map<Object, List<Object>> children = new IdentityHashMap<>();
  private final Set<Object> expanded = Collections.newSetFromMap(new IdentityHashMap<>());

  public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public <T> PlaceHolderView addView(T resolver) {
    if (resolver.getClass().isAnnotationPresent(Parent.class)) {
      setPosition(resolver, ParentPosition.class, parents.size());
      parents.add(resolver);
      children.put(resolver, new ArrayList<>());
      return super.addView(resolver);
    }
    if (parents.isEmpty()) {
      return super.addView(resolver);
    }
    Object parent = parents.get(parents.size() - 1);
    List<Object> kids = children.get(parent);
    setPosition(resolver, ParentPosition.class, parents.size() - 1);
    setPosition(resolver, ChildPosition.class, kids.size());
    kids.add(resolver);
    if (expanded.contains(parent)) {
      int at = rows.indexOf(parent) + kids.size();
      rows.add(at, resolver);
      getAdapter().notifyItemInserted(at);
    }
    return this;
  }

  @Override
  protected void bindRow(Object resolver, android.view.View row) {
    super.bindRow(resolver, row);
    if (!children.containsKey(resolver)) {
      return;
    }
    android.view.View toggleView = row;
    for (Field field : fields(resolver)) {
      Toggle toggle = field.getAnnotation(Toggle.class);
      if (toggle != null) {
        toggleView = row.findViewById(toggle.value());
      }
    }
    toggleView.setOnClickListener(clicked -> toggle(resolver));
    // @Resolve has just drawn the row closed; a parent bound again while open stays open.
    if (expanded.contains(resolver)) {
      invoke(resolver, Expand.class);
    }
  }

  private void toggle(Object parent) {
    if (expanded.contains(parent)) {
      collapse(parent);
      return;
    }
    if (parent.getClass().isAnnotationPresent(SingleTop.class)) {
      for (Object open : new ArrayList<>(expanded)) {
        collapse(open);
      }
    }
    List<Object> kids = children.get(parent);
    int at = rows.indexOf(parent) + 1;
    rows.addAll(at, kids);
    getAdapter().notifyItemRangeInserted(at, kids.size());
    expanded.add(parent);
    invoke(parent, Expand.class);
  }

  private void collapse(Object parent) {
    int at = rows.indexOf(parent) + 1;
    int count = children.get(parent).size();
    rows.subList(at, at + count).clear();
    getAdapter().notifyItemRangeRemoved(at, count);
    expanded.remove(parent);
    invoke(parent, Collapse.class);
  }

  private static void setPosition(Object target, Class<? extends Annotation> marker, int position) {
    for (Field field : fields(target)) {
      if (field.isAnnotationPresent(marker)) {
        setField(field, target, position);
      }
    }
  }
}
