/*
 * Runs the banking step of the MINIGAME activity, one game action per call to run. run returns
 * false unless the activity is MINIGAME and needsBanking holds, which is when the inventory is
 * full or the bank is open. Away from the Al Kharid bank area it walks there, then opens the bank.
 * With the bank open it deposits a full inventory, withdraws through withdrawStamina when
 * useStaminas is set, and finally closes the bank. The item name fragments are decrypted once, in
 * the static initializer.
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

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking")
public class BankingTask extends Task
{
    private final SquireAlbeNiaConfig config;
    // Numeric constants, filled in by initNumbers()
    private static int[] numbers;
    // Item name fragments, filled in by initStrings()
    private static String[] strings;
    
    /**
     * Sizes the array from numbers[2], which is 2, so initNumbers must already have run; a failed
     * decrypt leaves null in that slot.
     */
    private static void initStrings() {
        (BankingTask.strings = new String[BankingTask.numbers[2]])[BankingTask.numbers[0]]= decrypt("7x6z4pBZYUI=", "RjuVB");
        BankingTask.strings[BankingTask.numbers[1]] = decrypt("LIpTOhaLFWw=", "ATXXL");
    }
    
    public boolean run() {
        if (this.config.botActivity() != BotActivity.MINIGAME) {
            // numbers[0] is 0 and the right side is 0x20 + 0x10 + 0x20 = 80, so this returns
            // false.
            return BankingTask.numbers["".length()]> (0xAE ^ 0x8E) + (0x5F ^ 0x4F) - -(0x1D ^ 0x3D);
        }
        if (!this.needsBanking()) {
            // + binds tighter than ^, so this is 213 ^ 154 = 79, and 0 > 79 gives false.
            return BankingTask.numbers["".length()]>(31 + 81 - -61 + 40 ^ 53 + 7 - 45 + 139);
        }
        if (Bank.isOpen()) {
            return this.handleOpenBank();
        }
        return this.walkToBank();
    }
    
    private boolean handleOpenBank() {
        // A full inventory is deposited first; on the next call the inventory is no longer full,
        // so the stamina or close step runs instead.
        if (Inventory.isFull()) {
            Bank.depositInventory();
            return " ".length() != 0;
        }
        if (this.config.useStaminas()) {
            return this.withdrawStamina();
        }
        Bank.close();
        return (0x64 ^ 0x71 ^ (0x72 ^ 0x7E)) > "".length();
    }
    
    @Inject
    public BankingTask(final SquireAlbeNiaConfig config) {
        this.config = config;
    }
    
    private boolean withdrawStamina() {
        // The presence check matches strings[1] while the withdrawal matches strings[0]. Once such
        // an item is held the bank closes, and with a non-full inventory needsBanking then turns
        // false.
        if (Inventory.contains(item -> item.getName().toLowerCase().contains(BankingTask.strings[1]))) {
            Bank.close();
            return " ".length() != 0;
        }
        Bank.withdraw(item -> item.getName().toLowerCase().contains(BankingTask.strings[BankingTask.numbers["".length()]]), this.config.stamAmount(), Bank.WithdrawMode.ITEM);
        return " ".length() != 0;
    }
    
    private boolean needsBanking() {
        if (!Inventory.isFull() && !Bank.isOpen()) {
            // numbers[0] is 0 and numbers[1] is 1, so an open bank keeps this task active until it
            // is closed.
            return BankingTask.numbers["".length()] != 0;
        }
        return BankingTask.numbers[" ".length()] != 0;
    }
    
    private boolean walkToBank() {
        if (BankLocation.AL_KHARID_BANK.getArea().contains(Players.getLocal())) {
            Bank.open();
            return " ".length() != 0;
        }
        Movement.walkTo(BankLocation.AL_KHARID_BANK.getArea());
        return " ".length() != 0;
    }
    
    // Decodes a Base64 DES-encrypted string with a key derived from the MD5 of the given key
    private static String decrypt(final String s, final String s2) {
        try {
            // The MD5 digest is 16 bytes; numbers[3] is 0x16 ^ 0x1E = 8, which cuts it to the
            // 8-byte key DES needs, and numbers[2] is 2, the value of Cipher.DECRYPT_MODE.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), BankingTask.numbers[3]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(BankingTask.numbers[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static void initNumbers() {
        (numbers = new int[0x52 ^ 0x56])["".length()]= (0x4 ^ 0xB) & ~(0x7B ^ 0x74);
        BankingTask.numbers[" ".length()] = " ".length();
        BankingTask.numbers[2] = "  ".length();
        BankingTask.numbers[3] = 0x16 ^ 0x1E;
    }
    
    static {
        // initNumbers has to run first, because initStrings and decrypt both index numbers.
        initNumbers();
        initStrings();
    }
}
