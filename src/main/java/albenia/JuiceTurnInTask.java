/*
 * Runs the EXCHANGE activity, one action per call. While the inventory holds item numbers[2], it
 * uses that item on the nearest NPC named strings[0], and walks toward a fixed world point when no
 * such NPC is found. Otherwise it opens the bank and withdraws all of numbers[2]. When run energy
 * is at or below 40, it also withdraws one item whose name contains strings[2] and runs the
 * strings[1] action on it. The strings are decrypted in the static initializer, two with DES and
 * one with Blowfish, after initNumbers has set the indexes they read.
 */
package albenia;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.minigames.SquireAlbeNiaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Turning In Juice")
public class JuiceTurnInTask extends Task
{
    private final SquireAlbeNiaConfig config;
    // Numeric constants (item id, walk target, run energy threshold), filled in by initNumbers()
    private static int[] numbers;
    // NPC name, action and item name fragment, filled in by initStrings()
    private static String[] strings;
    
    private static void initNumbers() {
        (JuiceTurnInTask.numbers = new int[9])["".length()]= (0x8C ^ 0xBD) & ~(0xB2 ^ 0x83);
        JuiceTurnInTask.numbers[" ".length()] = " ".length();
        JuiceTurnInTask.numbers[2] = 10849;
        JuiceTurnInTask.numbers[3] = 3287;
        JuiceTurnInTask.numbers[4] = 3182;
        JuiceTurnInTask.numbers[5] = 40;
        JuiceTurnInTask.numbers[6] = "  ".length();
        JuiceTurnInTask.numbers[7] = "   ".length();
        JuiceTurnInTask.numbers[8] = 8;
    }
    
    private static void initStrings() {
        (strings = new String[JuiceTurnInTask.numbers[7]])[JuiceTurnInTask.numbers["".length()]]= decryptDes("Xo6txKdGIMs=", "hgSpi");
        JuiceTurnInTask.strings[JuiceTurnInTask.numbers[" ".length()]] = decryptDes("rNZ1e8vz/OA=", "mIBvs");
        JuiceTurnInTask.strings[JuiceTurnInTask.numbers[6]] = decryptBlowfish("MXgWiI9corg=", "MQVak");
    }
    
    private static boolean isNull(final Object object) {
        return object == null;
    }
    
    @Inject
    public JuiceTurnInTask(final SquireAlbeNiaConfig config) {
        this.config = config;
    }
    
    public boolean run() {
        // differs compares references, which for enum constants gives the same result as equals;
        // outside EXCHANGE, 0 > 2 makes run return false.
        if (differs(this.config.botActivity(), BotActivity.EXCHANGE)) {
            return JuiceTurnInTask.numbers["".length()]>"  ".length();
        }
        if (this.hasJuice()) {
            return this.useItemOnNearestNpc();
        }
        return this.openBankAndWithdraw();
    }
    
    private boolean hasJuice() {
        return Inventory.contains(JuiceTurnInTask.numbers[2]);
    }
    
    private boolean isTargetItem(final Item item) {
        // Any item whose lowercased name contains strings[2] counts as a match.
        return item.getName().toLowerCase().contains(JuiceTurnInTask.strings[JuiceTurnInTask.numbers[6]]);
    }
    
    // Decodes a Base64 DES-encrypted string with a key derived from the MD5 of the given key
    private static String decryptDes(final String s, final String s2) {
        try {
            // numbers[8] is 8, which cuts the 16-byte MD5 digest to the DES key length; numbers[6]
            // is 2, the value of Cipher.DECRYPT_MODE.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), JuiceTurnInTask.numbers[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(JuiceTurnInTask.numbers[6], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isTrue(final int value) {
        return value != 0;
    }
    
    private boolean openBankAndWithdraw() {
        if (!Bank.isOpen()) {
            Bank.open();
            return " ".length() != 0;
        }
        // At run energy of 40 or less, one strings[2] item is withdrawn before numbers[2], and
        // holding one already skips this step. Above 40 the code goes straight to withdrawAll.
        if (isAtMost(Movement.getRunEnergy(), JuiceTurnInTask.numbers[5]) && !Inventory.contains(this::isTargetItem)) {
            Bank.withdraw(this::isTargetItem, JuiceTurnInTask.numbers[" ".length()], Bank.WithdrawMode.ITEM);
            return " ".length() != 0;
        }
        // Once numbers[2] is held, hasJuice is true, so run's next call goes to
        // useItemOnNearestNpc.
        Bank.withdrawAll(JuiceTurnInTask.numbers[2], Bank.WithdrawMode.ITEM);
        return " ".length() != 0;
    }
    
    private static boolean isAtMost(final int value, final int maximum) {
        return value <= maximum;
    }
    
    private boolean useItemOnNearestNpc() {
        final NPC nearest = NPCs.getNearest(new String[] { JuiceTurnInTask.strings["".length()] });
        // When no NPC named strings[0] is found, one walk step is taken toward x 3287, y 3182 on
        // plane numbers[0] = 0, and nothing is used this call.
        if (isNull(nearest)) {
            Movement.walk(new WorldPoint(JuiceTurnInTask.numbers[3], JuiceTurnInTask.numbers[4], JuiceTurnInTask.numbers["".length()]));
            return " ".length() != 0;
        }
        // Both conditions must hold: energy at or below 40 and a strings[2] item in the inventory;
        // then the strings[1] action runs on the first such item.
        if (isAtMost(Movement.getRunEnergy(), JuiceTurnInTask.numbers[5]) && isTrue(Inventory.contains(this::isTargetItem) ? 1 : 0)) {
            Inventory.getFirst(this::isTargetItem).interact(JuiceTurnInTask.strings[" ".length()]);
        }
        // Runs in the same call as the interact above. hasJuice in run ensures an item with
        // this id is present.
        Inventory.getFirst(JuiceTurnInTask.numbers[2]).useOn(nearest);
        return " ".length() != 0;
    }
    
    private static boolean differs(final Object first, final Object second) {
        return first != second;
    }
    
    // Decodes a Base64 Blowfish-encrypted string with a key derived from the MD5 of the given key
    private static String decryptBlowfish(final String s, final String s2) {
        try {
            // Unlike decryptDes, this uses the full 16-byte MD5 digest as the key, which Blowfish
            // accepts because its key length is variable.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(JuiceTurnInTask.numbers[6], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    static {
        // The order matters: initStrings reads numbers[0], [1], [6] and [7], and the decrypt
        // helpers read numbers[6] and [8].
        initNumbers();
        initStrings();
    }
}
