/*
 * Loads a web page into an AgentWeb view placed inside the group container, choosing the address
 * from the launching intent's extras. initData uses the group and txt_title views bound in
 * initView, so initView has to run first. After loading, it registers a JavaScript object named
 * luculent so page scripts can open a file in FileDisplayActivity. Pause, resume, destroy and key
 * events are passed on to AgentWeb so the web view follows the activity.
 */
package com.lk.zh.main.langkunzw;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.lk.zh.main.langkunzw.look_file.Const;
import com.lk.zh.main.langkunzw.meeting.common.MeetBaseActivity;

import java.util.Objects;

import pub.devrel.easypermissions.EasyPermissions;

public class PublicWebActivity extends MeetBaseActivity {
    private String publicUrl;
    private AgentWeb mAgentWeb;
    private RelativeLayout group;
    private TextView txt_title;
    @Override
    protected int intiLayout() {
        return R.layout.activity_public_web;
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected void initView() {
        group=findViewById(R.id.group);
        Toolbar toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("");
        txt_title=findViewById(R.id.title);
        setSupportActionBar(toolbar);
        // requireNonNull would throw if there were no action bar, but setSupportActionBar on the
        // line before installs the toolbar as one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent. Only the supervision constant, 2 and 6 assign
        // publicUrl: 2 reads a ready URL from the publicUrl extra, and 6 reads url and also sets
        // the title text.
        int name = getIntent().getIntExtra("name",0);
        if(name == Const.SupervisionListActivity){
            String fileId = getIntent().getStringExtra("fileId");
            String codes = getIntent().getStringExtra("codes");
            String mark = getIntent().getStringExtra("mark");

            String URL;
            // "1".equals tolerates a null mark, so mark "1" picks the file details page and any
            // other value, null included, picks the task details page; fileId is sent as the
            // taskId parameter.
            if("1".equals(mark)){
                URL = "app/page/app_file_details.do";
            }else {
                URL = "app/page/app_task_details.do";
            }
            publicUrl = "https://203.0.113.10:43232/inspection/"+URL+"?taskId="+fileId+"&codes="+codes; //检查事项
        }else if(name == 2){
            publicUrl = getIntent().getStringExtra("publicUrl");  //公文通
        }else if(name == 6){
            publicUrl = getIntent().getStringExtra("url");
            String title = getIntent().getStringExtra("title");
            txt_title.setText(title);
        }
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the web view fills the group container in
        // both directions.
        mAgentWeb=AgentWeb.with(this).setAgentWebParent(group,new ViewGroup.LayoutParams(-1,-1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(publicUrl);
        mAgentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
        // Page JavaScript sees this object as window.luculent, and only its @JavascriptInterface
        // methods can be called from the page.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("luculent",new AndroidInterface(this));
    }

    /**
     * Bridge that receives a file URL and a type code from the page and passes both unchanged to
     * FileDisplayActivity under the url and type extras.
     */
    class AndroidInterface{
        private Context context;
        AndroidInterface(Context context){
            this.context=context;
        }
        @JavascriptInterface
        public void showFile(String msg, int type){
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // When either storage permission is missing, this call only requests them with request
            // code 10086 and opens nothing.
            if (!EasyPermissions.hasPermissions(PublicWebActivity.this, permissions)) {
                EasyPermissions.requestPermissions(PublicWebActivity.this, "需要访问手机存储权限！", 10086, permissions);
            } else {
                Intent intent = new Intent(PublicWebActivity.this , FileDisplayActivity.class);
                intent.putExtra("url",msg);
                intent.putExtra("type",type);
                startActivity(intent);
            }
        }
    }
    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb takes the key, for example Back while the page has history, it returns
        // true and the activity's default handling, which would close the screen, does not run.
        if(mAgentWeb.handleKeyEvent(keyCode, event)){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
