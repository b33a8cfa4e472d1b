// Stand-in for android-otpview-pinview's completion listener (the library is not served here):
// told the code once every box of the pin is filled.
package com.mukesh;

public interface OnOtpCompletionListener {
  void onOtpCompleted(String otp);
}
