package com.telladex.logistics.user;

import android.os.Bundle;

import com.telladex.logistics.R;
import com.telladex.logistics.common.BaseActivity;
import com.telladex.logistics.data.local.ImageRemoteDataSource;
import com.telladex.logistics.data.local.UserInfoRepository;
import com.telladex.logistics.util.FragmentHelper;

/**
 * 用户信息业务容器
 */
public class UserInfoActivity extends BaseActivity {

    /*新建Activity及其业务Fragment
     * @param savedInstanceState
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);  // 设置content view
        /*获取Fragment
         *getSupportFragmentManager()获得fragment管理器
         *findFragmentById(R.id.fragment_layout),找到fragment，如果fragment是null，跳转到 IF代码块
         */
        UserInfoFragment userSettingFragment = (UserInfoFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_layout);
        // After recreation the restored fragment is reused rather than added a second time. Either
        // way it gets a presenter here, which registers itself with it.
        if (userSettingFragment == null) { // fragment 是null
            userSettingFragment = UserInfoFragment.newInstance(); // 新建业务Fragment
            FragmentHelper.addFragment(getSupportFragmentManager(), userSettingFragment, R.id.fragment_layout); // 添加业务Fragment
        }
        new UserInfoPresenter(userSettingFragment, new UserInfoRepository(getApplicationContext()),
                new ImageRemoteDataSource(getApplicationContext()));
    }
}
