/*
 * A clickable row that shows a title and the current choice, and on click opens a list dialog of
 * the contents array. Picking an entry stores its index, shows its text and reports the matching
 * types entry, or null when no types are set, with the content to the listener. types and contents
 * are parallel arrays read from XML attributes or set later; contents falls back to a built-in
 * array.
 */
package com.telladex.logistics.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telladex.logistics.R;

public class TypeChoiceView extends RelativeLayout implements View.OnClickListener {

  private TextView titleView;
  private TextView contentView;

  private String[] types;
  private String[] contents;
  private String typeTitle;
  private String typeSubtitle;
  private OnChoiceListener choiceListener;
  private String contentHint;
  /**
   * Index into types and contents; it stays 0 until a dialog pick or setDefaultSelected, so
   * getType returns the first type by default.
   */
  private int selectedIndex = 0;
  private boolean selectFirst = true;

  public TypeChoiceView(Context context) {
    super(context);
    initAttributes(context, null);
  }

  public TypeChoiceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  public TypeChoiceView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(context, attrs);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.getTheme()
        .obtainStyledAttributes(attrs, R.styleable.TypeChoiceView, 0, 0);
    try {
      int typeResId = a.getResourceId(R.styleable.TypeChoiceView_types, 0);
      if (typeResId != 0) {
        types = context.getResources().getStringArray(typeResId);
      }
      // Unlike types, contents always gets an array here, using type_choice_default when the
      // attribute is absent.
      int typeStringResId = a.getResourceId(R.styleable.TypeChoiceView_contents, R.array.type_choice_default);
      contents = context.getResources().getStringArray(typeStringResId);
      typeTitle = a.getString(R.styleable.TypeChoiceView_typeTitle);
      typeSubtitle = a.getString(R.styleable.TypeChoiceView_typeSubtitle);
      selectFirst = a.getBoolean(R.styleable.TypeChoiceView_selectFirst, true);
      contentHint = a.getString(R.styleable.TypeChoiceView_typeHint);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Recycled in finally so the typed array is released even when reading an attribute throws.
      a.recycle();
    }
    LayoutInflater.from(getContext()).inflate(R.layout.view_type_choice, this, true);
    titleView = (TextView) findViewById(R.id.type_choice_type);
    titleView.setText(typeTitle);
    setOnClickListener(this);
    contentView = (TextView) findViewById(R.id.type_choice_type_content);
    contentView.setHint(contentHint);
    // With selectFirst on, the first content shows at start, matching selectedIndex 0; otherwise
    // only the hint shows.
    if (selectFirst && contents.length > 0) {
      contentView.setText(contents[0]);
    }
  }

  @Override
  public void onClick(View v) {
    showDialog();
  }

  private void showDialog() {
    new MaterialDialog.Builder(getContext())
        .items(contents)
        .itemsCallback(new MaterialDialog.ListCallback() {
          @Override public void onSelection(MaterialDialog dialog, View view, int which,
              CharSequence text) {
            selectedIndex = which;
            contentView.setText(text.toString());
            if (choiceListener != null) {
              choiceListener.onChoiceSelected(types == null ? null : types[which],
                  contents[which]);
            }
          }
        }).show();
  }

  public interface OnChoiceListener {
    void onChoiceSelected(String type, String content);
  }

  public String getType() {
    // Returns null when no types were set or the index is past their end, e.g. 3 contents and 2
    // types with index 2.
    return types != null && selectedIndex < types.length ? types[selectedIndex] : null;
  }

  public String getContent() {
    // Reads the displayed text, so it returns the empty string, not the hint, when nothing has
    // been shown.
    return contentView.getText().toString();
  }

  public void setType(String[] types) {
    this.types = types;
  }

  /**
   * Replacing contents resets the display to the first entry but leaves selectedIndex unchanged.
   */
  public void setTypeString(String[] contents) {
    this.contents = contents;
    if (contents.length == 0) {
      contentView.setText("");
    } else {
      contentView.setText(contents[0]);
    }
  }

  public void setDefaultSelected(int pos) {
    if (pos >= contents.length) {
      throw new RuntimeException("selected error");
    }
    selectedIndex = pos;
    contentView.setText(contents[pos]);
  }

  public void setOnChoiceListener(OnChoiceListener choiceListener) {
    this.choiceListener = choiceListener;
  }

}
