/*
 * Stand-in for the PlaceHolderView library (com.mindorks.placeholderview), which no registry
 * serves; written for this app's calls. A RecyclerView whose rows are plain objects of classes
 * annotated with @Layout: each row inflates that layout, has its @View (and @Toggle) fields set to
 * the views with those ids, then its @Resolve methods called. Read by reflection at run time.
 */
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.Toggle;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PlaceHolderView extends RecyclerView {

  /** The objects whose rows are shown, in order. */
  protected final List<Object> rows = new ArrayList<>();

  public PlaceHolderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutManager(new LinearLayoutManager(context));
    setAdapter(new RowAdapter());
  }

  public <T> PlaceHolderView addView(T resolver) {
    rows.add(resolver);
    getAdapter().notifyItemInserted(rows.size() - 1);
    return this;
  }

  protected void bindRow(Object resolver, android.view.View row) {
    for (Field field : fields(resolver)) {
      View view = field.getAnnotation(View.class);
      Toggle toggle = field.getAnnotation(Toggle.class);
      if (view != null || toggle != null) {
        setField(field, resolver, row.findViewById(view != null ? view.value() : toggle.value()));
      }
    }
    invoke(resolver, Resolve.class);
  }

  protected static List<Field> fields(Object target) {
    List<Field> fields = new ArrayList<>();
    for (Class<?> type = target.getClass(); type != Object.class; type = type.getSuperclass()) {
      for (Field field : type.getDeclaredFields()) {
        field.setAccessible(true);
        fields.add(field);
      }
    }
    return fields;
  }

  protected static void setField(Field field, Object target, Object value) {
    try {
      field.set(target, value);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  protected static void invoke(Object target, Class<? extends Annotation> marker) {
    for (Class<?> type = target.getClass(); type != Object.class; type = type.getSuperclass()) {
      for (Method method : type.getDeclaredMethods()) {
        if (!method.isAnnotationPresent(marker)) {
          continue;
        }
        method.setAccessible(true);
        try {
          method.invoke(target);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
          // The row's own failure (e.g. a view its layout lacks) surfaces as it was thrown.
          if (e.getCause() instanceof RuntimeException) {
            throw (RuntimeException) e.getCause();
          }
          if (e.getCause() instanceof Error) {
            throw (Error) e.getCause();
          }
          throw new IllegalStateException(e.getCause());
        }
      }
    }
  }

  private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public int getItemCount() {
      return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
      return rows.get(position).getClass().getAnnotation(Layout.class).value();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
      return new RecyclerView.ViewHolder(
          LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      bindRow(rows.get(position), holder.itemView);
    }
  }
}
