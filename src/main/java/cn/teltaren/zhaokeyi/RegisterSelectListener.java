/*
 * Stores the stage picked in a registration spinner into owner.stage by indexing
 * TermRegistry.userGrades with the selected position, so the spinner and that list must keep
 * grades in the same order.
 */
package cn.teltaren.zhaokeyi;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import cn.teltaren.zhaokeyi.http.TermRegistry;

class RegisterSelectListener implements OnItemSelectedListener {

    final RegisterActivity owner;

    RegisterSelectListener(RegisterActivity owner){
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        owner.stage = TermRegistry.userGrades.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
