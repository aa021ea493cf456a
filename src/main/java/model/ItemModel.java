/*
 * Single-method contract for handling a click on a button view.
 */
package model;

import android.view.View;

public interface ItemModel {

    void onClickButton(View view);
}
