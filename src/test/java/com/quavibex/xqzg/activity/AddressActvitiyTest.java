package com.quavibex.xqzg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.quavibex.xqzg.AppTestSupport;
import com.quavibex.xqzg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

/**
 * Job 17: from the address list, a new address pasted and parsed (name, phone, region from the
 * server's regions, street) is saved and shows at the top of the list; one without a phone number
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressActvitiyTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signInDemo();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aParsedAddressIsAddedToTheListAndOneWithoutPhoneIsRefused() {
        ReceivingActivity list = Robolectric.buildActivity(ReceivingActivity.class).setup().get();
        AppTestSupport.awaitIdle();
        list.findViewById(R.id.rl_address_manage_add_address).performClick();
        Intent add = FillOrdersActivityTest.next(list, AddressActvitiy.class);

        AddressActvitiy editor = Robolectric.buildActivity(AddressActvitiy.class, add).setup().get();
        AppTestSupport.awaitIdle();
        ((EditText) editor.findViewById(R.id.et_auto_text)).setText("李四 13912345678 广东省深圳市南山区科技园2号");
        editor.findViewById(R.id.auto_parse).performClick();
        assertEquals("广东省 深圳市 南山区", editor.regionText.getText().toString());
        editor.findViewById(R.id.address_sub).performClick();
        AppTestSupport.awaitIdle();
        assertTrue(editor.isFinishing());

        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        TextView name = (TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.receining_name_tv);
        assertEquals("李四", name.getText().toString());

        AddressActvitiy second = Robolectric.buildActivity(AddressActvitiy.class, add).setup().get();
        AppTestSupport.awaitIdle();
        ((EditText) second.findViewById(R.id.et_auto_text)).setText("王五 广东省深圳市福田区华强路3号");
        second.findViewById(R.id.auto_parse).performClick();
        second.findViewById(R.id.address_sub).performClick();
        assertEquals("请输入正确的手机号!", FillOrdersActivityTest.toastText());
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
