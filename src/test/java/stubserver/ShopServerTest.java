package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;

/** Posts to the shop backend stand-in as the engines do and checks that later calls see earlier ones. */
public class ShopServerTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        OutputStream out = c.getOutputStream();
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = c.getInputStream();
        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return JsonParser.parseString(text).getAsJsonObject();
    }

    @Test
    public void registerLoginAddressAndPayWithoutPayPassword() throws Exception {
        assertEquals(0, post("member/smscode/fetch", "{\"action\":\"register\",\"cellPhoneNo\":\"13900000001\",\"serveType\":1}").get("code").getAsInt());
        JsonObject reg = post("member/register", "{\"mobile\":\"13900000001\",\"password\":\"pw1\",\"smsCode\":\""
                + server.lastCode("13900000001") + "\",\"invitationCode\":\"DEMO01\",\"channelId\":0}");
        assertEquals(0, reg.get("code").getAsInt());
        int id = reg.getAsJsonObject("data").get("member_id").getAsInt();

        assertEquals(1003, post("member/login", "{\"mobile\":\"13900000001\",\"password\":\"bad\",\"openToCustomerFlag\":1}").get("code").getAsInt());
        JsonObject login = post("member/login", "{\"mobile\":\"13900000001\",\"password\":\"pw1\",\"openToCustomerFlag\":1}");
        assertEquals(id, login.getAsJsonObject("data").get("member_id").getAsInt());

        JsonObject added = post("member/address/add", "{\"member_id\":" + id + ",\"name\":\"张三\",\"province\":\"广东省\",\"province_id\":440000,"
                + "\"city\":\"深圳市\",\"city_id\":440300,\"region\":\"南山区\",\"region_id\":440305,\"addr\":\"科技园1号\",\"mobile\":\"13900000001\"}");
        int addrId = added.getAsJsonObject("data").get("addr_id").getAsInt();
        JsonObject page = post("member/address/page", "{\"pageNo\":1,\"pageSize\":20,\"param\":{\"member_id\":" + id + "}}").getAsJsonObject("data");
        assertEquals(1, page.get("totalCount").getAsInt());
        assertEquals("张三", page.getAsJsonArray("result").get(0).getAsJsonObject().get("name").getAsString());

        // 39.9 is under the free-shipping line of 99: freight 10 plus 2 for each started kg over the first (2.5 kg),
        // so 53.9 is due; paying needs a pay password first (2000).
        JsonObject order = post("order/build", "{\"address_id\":" + addrId + ",\"member_id\":" + id + ",\"couponId\":0,"
                + "\"orderItemList\":[{\"goods_id\":101,\"product_id\":1011,\"num\":1,\"price\":39.9}]}");
        String orderNo = order.get("data").getAsString();
        JsonObject list = post("/order/customer", "{\"extraParam\":{\"memberId\":" + id + ",\"orderStatus\":\"wait_pay\"},\"pageNo\":1,\"pageSize\":20}");
        assertEquals(53.9, list.getAsJsonObject("data").getAsJsonArray("result").get(0).getAsJsonObject().get("orderAmount").getAsDouble(), 0.001);
        assertEquals(2000, post("xq/pay/prepay", "{\"orderNo\":\"" + orderNo + "\",\"payAmount\":53.9,\"memberId\":" + id + "}").get("code").getAsInt());
    }
}
