/*
 * Maps each CardPage constant's ordinal to a fixed branch number from 1 to 3 for use in a switch.
 * Constants not assigned in the static block keep the array default of 0.
 */
package ltd.deepblue.eip.util;

public final class CardTypeOrdinalMap {

    // 页面枚举到 switch 分支序号的映射
    public static final int[] $SwitchMap$ltd$deepblue$eip$util$CardPageRouter$Page = new int[WeChatCardHelper.CardPage.values().length];

    static {
        $SwitchMap$ltd$deepblue$eip$util$CardPageRouter$Page[WeChatCardHelper.CardPage.myCard.ordinal()] = 1;
        $SwitchMap$ltd$deepblue$eip$util$CardPageRouter$Page[WeChatCardHelper.CardPage.createCard.ordinal()] = 2;
        $SwitchMap$ltd$deepblue$eip$util$CardPageRouter$Page[WeChatCardHelper.CardPage.cardFolder.ordinal()] = 3;
    }
}
