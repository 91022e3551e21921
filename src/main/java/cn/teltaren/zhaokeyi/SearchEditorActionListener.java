/*
 * Runs a search when the keyboard's Done action fires. It hides the soft keyboard, shows a
 * progress dialog, resets paging to the first page of ten results and requests matching posts for
 * the owner's city. When owner.sign is "class" the search has no category filter; otherwise it is
 * limited to TermRegistry.subjectArtId. Results go to a new SearchResultCallback of the owner.
 */
package cn.teltaren.zhaokeyi;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.teltaren.zhaokeyi.http.TermRegistry;
import cn.teltaren.zhaokeyi.http.WordpressApi;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity owner;
    SearchEditorActionListener(SearchActivity owner){
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        switch(actionId){
            case EditorInfo.IME_ACTION_DONE:
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only if the input method reports itself active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(
                            v.getApplicationWindowToken(),
                            0
                    );
                }
                // The dialog is kept in owner.progressDialog, which is the only reference to it
                // once this method returns.
                owner.progressDialog = ProgressDialog.show(owner,"","请稍后");
                owner.keyword =  owner.searchEdit.getText().toString();
                owner.pageSize = 10;
                owner.offset = 0;
                // Setting firstLoad to true marks this as a fresh search rather than a next page.
                owner.firstLoad = true;
                if("class".equals(owner.sign)){
                    WordpressApi.searchPosts(owner.cityId,"",owner.keyword,owner.pageSize,owner.offset,owner.new SearchResultCallback());
                }else{
                    owner.pageSize = 10;
                    owner.offset = 0;
                    WordpressApi.searchPosts(owner.cityId,TermRegistry.subjectArtId+"",owner.keyword,owner.pageSize,owner.offset,owner.new SearchResultCallback());
                }
                break;
            default:
                // Returning false for any other action leaves that action to default handling.
                return false;
        }
        return true;
    }
}
