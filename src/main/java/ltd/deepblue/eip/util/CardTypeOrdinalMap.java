package ltd.deepblue.eip.util;

public final class CardTypeOrdinalMap {

    // 页面枚举到 switch 分支序号的映射
    public static final int[] $SwitchMap$ltd$deepblue$eip$util$CardPageRouter$Page = new int[CardPageRouter.Page.values().length];

    static {
        // Indexed by Page ordinal, read at class init. Pages not listed keep 0.
        $SwitchMap$ltd$deepblue$eip$util$CardPageRouter$Page[CardPageRouter.Page.myCard.ordinal()] = 1;
        $SwitchMap$ltd$deepblue$eip$util$CardPageRouter$Page[CardPageRouter.Page.createCard.ordinal()] = 2;
        $SwitchMap$ltd$deepblue$eip$util$CardPageRouter$Page[CardPageRouter.Page.cardFolder.ordinal()] = 3;
    }
}
