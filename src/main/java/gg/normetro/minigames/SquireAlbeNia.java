package gg.normetro.minigames;

import com.google.inject.Inject;
import com.google.inject.Provides;

import albenia.BankingTask;
import albenia.JuiceTurnInTask;
import albenia.JuiceMakingTask;
import tasks.GardenTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.minigames.overlay.InfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.XpDropEvent;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.events.InventoryChanged;

@SquireUtil
@PluginDescriptor(
        name = "Squire Sorceress Garden",
        description = "Easy XP",
        enabledByDefault = false
)
public class SquireAlbeNia extends SquirePlugin {

    int bonusCount, flowerCount, seedCount, herbCount, berryCount, fruitCount, bulbCount, sapCount, rootCount,
    leafCount, petalCount, mushroomCount, rareCount;
    @Inject private OverlayManager overlayManager;
    public int getFlowerCount() {
        return flowerCount;
    }
    public void setFlowerCount(int flowerCount) {
        this.flowerCount = flowerCount;
    }


    public int getSeedCount() {
        return seedCount;
    }
    public void setSeedCount(int seedCount) {
        this.seedCount = seedCount;
    }

    public int getHerbCount() {
        return herbCount;
    }
    public void setHerbCount(int herbCount) {
        this.herbCount = herbCount;
    }

    public int getBerryCount() {
        return berryCount;
    }
    public void setBerryCount(int berryCount) {
        this.berryCount = berryCount;
    }

    public int getFruitCount() {
        return fruitCount;
    }
    public void setFruitCount(int fruitCount) {
        this.fruitCount = fruitCount;
    }

    public int getBulbCount() {
        return bulbCount;
    }
    public void setBulbCount(int bulbCount) {
        this.bulbCount = bulbCount;
    }

    public int getSapCount() {
        return sapCount;
    }
    public void setSapCount(int sapCount) {
        this.sapCount = sapCount;
    }

    public int getRootCount() {
        return rootCount;
    }
    public void setRootCount(int rootCount) {
        this.rootCount = rootCount;
    }

    public int getLeafCount() {
        return leafCount;
    }
    public void setLeafCount(int leafCount) {
        this.leafCount = leafCount;
    }

    public int getPetalCount() {
        return petalCount;
    }
    public void setPetalCount(int petalCount) {
        this.petalCount = petalCount;
    }

    public int getMushroomCount() {
        return mushroomCount;
    }
    public void setMushroomCount(int mushroomCount) {
        this.mushroomCount = mushroomCount;
    }

    public int getRareCount() {
        return rareCount;
    }
    public void setRareCount(int rareCount) {
        this.rareCount = rareCount;
    }

    public int getBonusCount() {
        return bonusCount;
    }
    public void setBonusCount(int bonusCount) {
        this.bonusCount = bonusCount;
    }

    @Inject private InfoBox infoBox;

    @Provides
    SquireAlbeNiaConfig provideConfig(ConfigManager manager) {
        return manager.getConfig(SquireAlbeNiaConfig.class);
    }

    @Override
    protected void onStart() {
        overlayManager.add(infoBox);
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
        rareCount=0;
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[] {
                BankingTask.class,
                GardenTask.class,
                JuiceMakingTask.class,
                JuiceTurnInTask.class
        };
    }

    @Subscribe
    public void onInventoryChanged(InventoryChanged changed) {
        if(changed.getChangeType() == InventoryChanged.ChangeType.ITEM_ADDED) {
            int[] bonusHerbs = { 249, 251, 253, 255, 257, 259, 261, 263, 265, 267, 2481 };
            int id = changed.getItemId();
            if(id == 10845)
                rareCount++;
            if(Arrays.stream(bonusHerbs).anyMatch(i -> i == id))
                bonusCount++;
            switch (changed.getItemId()) {
                case 267: sapCount++; break;
                case 249: fruitCount++; break;
                case 251: flowerCount++; break;
                case 253: seedCount++; break;
                case 255: herbCount++; break;
                case 257: petalCount++; break;
                case 259: mushroomCount++; break;
                case 261: rootCount++; break;
                case 263: leafCount++; break;
                case 265: berryCount++; break;
                case 2481: bulbCount++; break;
            }
        }
    }

    private static int[] constants;
    private static String[] actions;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[27];
        constants[0] = 0x44 ^ 0x40;
        constants[1] = (0x65 ^ 0x3c ^ (0x67 ^ 0x13)) & (0x65 ^ 0x3f ^ (6 ^ 0x71) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = -(~0x686c & 0x787d) & (~0x4229 & 0x5efd);
        constants[6] = -(~0x706 & 0x6787) & (~0x1000 & 0x7cdf);
        constants[7] = ~0x1604 & 0x3e77;
        constants[8] = 0x14 ^ 0x1f;
        constants[9] = 83 + 226 - 161 + 101;
        constants[10] = 217 + 78 - 47 + 3;
        constants[11] = (0x23 ^ 0x62) + (0xDC ^ 0xB0) - (153 + 64 - 194 + 133) + (38 + 169 - 129 + 158);
        constants[12] = 92 + 222 - 157 + 98;
        constants[13] = ~0x3C54 & 0x3D57;
        constants[14] = 0xb5 ^ 0xb0;
        constants[15] = -(~0x100 & 0x5bd9) & (~0x2400 & 0x7fdd);
        constants[16] = 0xff ^ 0x8f ^ (0xc5 ^ 0xb3);
        constants[17] = -(~0x842 & 0x2e77) & (~0x5008 & 0x773d);
        constants[18] = 130 + 104 - 66 + 0 ^ 97 + 100 - 51 + 29;
        constants[19] = -(~0xf4 & 0x4efd) & (~0x10 & 0x4f1f);
        constants[20] = 16 + 26 - -62 + 53 ^ 18 + 5 - -95 + 31;
        constants[21] = -(~0x4a94 & 0x5ef7) & (~0x6890 & 0x7dfb);
        constants[22] = 0xa0 ^ 0xa9;
        constants[23] = ~0x4442 & 0x4DF3;
        constants[24] = 0x7e ^ 0x68 ^ (0x14 ^ 8);
        constants[25] = ~0x274 & 0x37f;
        constants[26] = -(~0x54 & 0x1477) & (~0 & 0x3e7f);
    }

    private static void initStrings() {
        actions = new String[constants[2]];
        actions[constants[1]] = decryptString("", "");
    }

    @Subscribe
    public void onXpDrop(XpDropEvent event) {
        if(event.getSkill() == Skill.THIEVING) {
            WorldPoint wp = new WorldPoint(constants[5], constants[6], constants[1]);
            int[] thievingSpots = { constants[7] };
            TileObjects.getAt(wp, thievingSpots).stream().findFirst().ifPresent(spot -> spot.interact(actions[constants[1]]));
        }
    }

    // Decodes Base64 input and decrypts it with DES, keyed by a digest of the given key
    private static String decryptString(String str, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)),
                    constants[20]),
                            "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            byte[] encrypted = Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
