/*
 * Shows text with its first eight characters replaced by '*' and the rest unchanged, by wrapping
 * the source in a masking CharSequence on each transformation request.
 */
package com.lantelio.videoidkyc.util;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class ChangeTransformationMethod extends PasswordTransformationMethod {

  @Override
  public CharSequence getTransformation(CharSequence source, View view) {
    return new MaskedSequence(source);
  }

  private class MaskedSequence implements CharSequence {

    private CharSequence text;

    MaskedSequence(CharSequence text) {
      this.text = text;
    }

    @Override
    public char charAt(int index) {
      // For "ABCDEFGHIJ", indices 0 to 7 read '*' and indices 8 and 9 read 'I' and 'J'; text of
      // eight or fewer characters shows only stars.
      if (index < 8) {
        return '*';
      } else {
        return text.charAt(index);
      }
    }

    @Override
    public int length() {
      return text.length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
      return text.subSequence(start, end);
    }
  }
}
