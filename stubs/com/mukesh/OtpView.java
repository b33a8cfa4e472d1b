// Stand-in for android-otpview-pinview's OtpView (the library is not served here): an edit box
// for a pin of a fixed number of digits that tells its listener when all of them are entered.
package com.mukesh;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
  /** Digits in a pin. */
  public static final int ITEM_COUNT = 4;

  private OnOtpCompletionListener onOtpCompletionListener;

  public OtpView(Context context) {
    this(context, null);
  }

  public OtpView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setInputType(InputType.TYPE_CLASS_NUMBER);
    setFilters(new InputFilter[] {new InputFilter.LengthFilter(ITEM_COUNT)});
    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (onOtpCompletionListener != null && s.length() == ITEM_COUNT) {
          onOtpCompletionListener.onOtpCompleted(s.toString());
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }

  public void setOtpCompletionListener(OnOtpCompletionListener listener) {
    onOtpCompletionListener = listener;
  }
}
