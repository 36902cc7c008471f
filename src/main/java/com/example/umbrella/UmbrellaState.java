/*
 * Identifies the umbrella by the description ID of a stack's item. Its open or closed state is
 * stored in the stack's CustomModelData integer, where 1 means closed and any other value, or no
 * tag, means open. Methods on ItemStack and CompoundTag are looked up once by name and cached.
 * Methods on entity classes are looked up again on every call. The other helpers read hand
 * contents, apply durability loss, enforce one umbrella per player and answer the sun and lava
 * checks used by the server tick.
 */
package com.example.umbrella;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.function.Consumer;

/**
 * 伞的识别与开合状态（CustomModelData NBT 切换）。全反射，通过物品描述 ID 识别伞，无硬引用。
 * 服务端与客户端均可调用。
 */
public final class UmbrellaState {
    private UmbrellaState(){}
    public static final String UMBRELLA_ID = "item.umbrella.umbrella";
    private static final String TAG_KEY = "CustomModelData";

    /**
     * Filled by init on the first isUmbrella call; mEmpty is written last, so a non-null mEmpty
     * means all six are set, and a failed init is retried.
     */
    private static Method mEmpty, mGetItem, mDescId, mGetTag, mGetOrCreate, mSetTag;
    /**
     * Filled by initTag the first time a tag has to be read or written.
     */
    private static Method mGetInt, mPutInt, mRemove, mTagEmpty;

    // 按候选名和参数个数找公开方法，找不到则抛 NoSuchMethodException。
    private static Method named(Class<?> c, int params, String... names) throws NoSuchMethodException {
        // Names are tried in the given order, so the short m_ name wins when both exist; only the
        // parameter count is matched, not the types.
        for (String n : names) for (Method m : c.getMethods())
            if (m.getName().equals(n) && m.getParameterCount() == params) return m;
        throw new NoSuchMethodException(Arrays.toString(names) + " in " + c.getName());
    }
    /**
     * The arguments are unused; the synchronized null check means the lookups happen once even
     * when first calls race.
     */
    private static synchronized void init(Object itemStack, Object compoundTag) throws Exception {
        if (mEmpty != null) return;
        Class<?> stackCls = Class.forName("net.minecraft.world.item.ItemStack");
        Class<?> itemCls = Class.forName("net.minecraft.world.item.Item");
        mGetItem = named(stackCls, 0, "m_41720_", "getItem");
        mGetTag = named(stackCls, 0, "m_41783_", "getTag");
        mGetOrCreate = named(stackCls, 0, "m_41784_", "getOrCreateTag");
        mSetTag = named(stackCls, 1, "m_41751_", "setTag");
        mDescId = named(itemCls, 0, "m_5524_", "getDescriptionId");
        mEmpty = named(stackCls, 0, "m_41619_", "isEmpty");
    }
    private static synchronized void initTag(Object tag) throws Exception {
        if (mGetInt != null) return;
        Class<?> tagCls = Class.forName("net.minecraft.nbt.CompoundTag");
        mGetInt = named(tagCls, 1, "m_128451_", "getInt");
        mPutInt = named(tagCls, 2, "m_128405_", "putInt");
        mRemove = named(tagCls, 1, "m_128473_", "remove");
        mTagEmpty = named(tagCls, 0, "m_128456_", "isEmpty");
    }

    public static boolean isUmbrella(Object itemStack) throws Exception {
        if (itemStack == null) return false;
        init(itemStack, null);
        // An empty stack is rejected before its item is looked at.
        if ((boolean) mEmpty.invoke(itemStack)) return false;
        return UMBRELLA_ID.equals(mDescId.invoke(mGetItem.invoke(itemStack)));
    }
    /** 开伞 = 非收伞：CustomModelData == 1 表示收伞，其余（含无 NBT）为开伞。 */
    public static boolean isOpenUmbrella(Object itemStack) throws Exception {
        if (!isUmbrella(itemStack)) return false;
        Object tag = mGetTag.invoke(itemStack);
        if (tag == null) return true;
        initTag(tag);
        // getInt returns 0 for a missing key, so a tag without CustomModelData counts as open; for
        // example, CMD 2 or 0 means open and only 1 means closed.
        return (int) mGetInt.invoke(tag, TAG_KEY) != 1;
    }

    /** 开合切换：CMD==1(收) ⇄ 移除CMD(开)。主手优先，副手次选。由服务端调用。 */
    public static boolean toggleHeld(Object player) throws Exception {
        Class<?> livingCls = Class.forName("net.minecraft.world.entity.LivingEntity");
        Object main = named(livingCls, 0, "m_21205_", "getMainHandItem").invoke(player);
        Object off = named(livingCls, 0, "m_21206_", "getOffhandItem").invoke(player);
        // The main hand wins when both hands hold an umbrella.
        Object stack = isUmbrella(main) ? main : (isUmbrella(off) ? off : null);
        if (stack == null) return false;
        boolean wasOpen = isOpenUmbrella(stack);
        // getOrCreateTag is needed because closing an umbrella that has no tag must first create
        // one.
        Object tag = mGetOrCreate.invoke(stack);
        initTag(tag);
        if (wasOpen) {
            mPutInt.invoke(tag, TAG_KEY, 1); // 开→收(CMD=1)
        } else {
            mRemove.invoke(tag, TAG_KEY); // 收→开(移除CMD)
            // Drops a tag left empty, so a reopened umbrella with no other data returns to the
            // no-tag open state.
            if ((boolean) mTagEmpty.invoke(tag)) mSetTag.invoke(stack, (Object) null); // NBT 空则清除
        }
        return true;
    }

    /** 该手臂是否拿着张开的伞。主手臂为右时，右臂对应主手；否则相反。
     *  反射出错时返回 false。 */
    public static boolean armHolds(Object entity, boolean right){
        try {
            Class<?> livingCls = Class.forName("net.minecraft.world.entity.LivingEntity");
            Method arm = named(livingCls, 0, "m_5737_", "getMainArm"); // HumanoidArm getMainArm
            // Compares the main arm's string form with RIGHT. For example, with main arm LEFT and
            // right true, useMainHand is false and the off hand is checked.
            boolean isRightArm = "RIGHT".equals(String.valueOf(arm.invoke(entity)));
            boolean useMainHand = (isRightArm == right);
            Method hand = named(livingCls, 0, useMainHand ? "m_21205_" : "m_21206_",
                useMainHand ? "getMainHandItem" : "getOffhandItem");
            // Only an open umbrella counts, so a closed one in that hand gives false.
            return isOpenUmbrella(hand.invoke(entity));
        } catch (Throwable t) { return false; }
    }

    public static int heldHand(Object player) throws Exception { // 0=主手 1=副手 -1=无
        Class<?> livingCls = Class.forName("net.minecraft.world.entity.LivingEntity");
        // The main hand is checked first, so 0 is returned when both hands hold one.
        if (isUmbrella(named(livingCls, 0, "m_21205_", "getMainHandItem").invoke(player))) return 0;
        if (isUmbrella(named(livingCls, 0, "m_21206_", "getOffhandItem").invoke(player))) return 1;
        return -1;
    }

    public static Object stackIn(Object player, int hand) throws Exception {
        return named(Class.forName("net.minecraft.world.entity.LivingEntity"), 0,
            hand == 0 ? "m_21205_" : "m_21206_", hand == 0 ? "getMainHandItem" : "getOffhandItem").invoke(player);
    }

    /** 耐久扣减（含损坏时广播破碎事件）。异常由调用方处理。 */
    public static void hurt(Object player, int hand, int amount) throws Exception {
        Object stack = stackIn(player, hand);
        Class<?> itemCls = Class.forName("net.minecraft.world.item.ItemStack");
        Class<?> livingCls = Class.forName("net.minecraft.world.entity.LivingEntity");
        Class handCls = Class.forName("net.minecraft.world.InteractionHand");
        // The hand constant is passed to the break callback so the break event names the hand that
        // was worn.
        Object handType = Enum.valueOf(handCls, hand == 0 ? "MAIN_HAND" : "OFF_HAND");
        // Matched only by name and three parameters: the amount, the player and a callback that
        // hurtAndBreak runs when the stack breaks.
        Method m = named(itemCls, 3, "m_41622_", "hurtAndBreak"); // (int, T, Consumer)
        Consumer onBreak = o -> {
            try {
                for (Method bm : livingCls.getMethods())
                    if ((bm.getName().equals("m_21190_") || bm.getName().equals("broadcastBreakEvent")) && bm.getParameterCount() == 1 && bm.getParameterTypes()[0] == handCls) { bm.invoke(o, handType); return; }
            } catch (Throwable ignored) {}
        };
        // The callback searches LivingEntity for the one-argument break broadcaster taking the
        // hand type and calls it on the player.
        m.invoke(stack, amount, player, onBreak);
    }

    /** 单手限制：两手都拿伞时，取下其中一把放回背包，背包满则丢出 */
    public static void enforceSingleHand(Object player) throws Exception {
        Class<?> livingCls = Class.forName("net.minecraft.world.entity.LivingEntity");
        Object main = stackIn(player, 0);
        Object off = stackIn(player, 1);
        // Nothing happens unless both hands hold an umbrella.
        if (!isUmbrella(main) || !isUmbrella(off)) return;
        boolean rightMain = "RIGHT".equals(String.valueOf(named(livingCls, 0, "m_5737_", "getMainArm").invoke(player)));
        // The umbrella in the right arm is kept: a right-handed player loses the off-hand one, and
        // a left-handed player loses the main-hand one.
        Object extra = rightMain ? off : main;
        Class<?> stackCls = Class.forName("net.minecraft.world.item.ItemStack");
        // The copy is taken before shrink, so it keeps a count of 1 while the held stack of one
        // umbrella becomes empty.
        Object dropped = named(stackCls, 0, "m_41777_", "copy").invoke(extra);
        named(stackCls, 1, "m_41774_", "shrink").invoke(extra, 1);
        Class<?> playerCls = Class.forName("net.minecraft.world.entity.player.Player");
        Object inv = named(playerCls, 0, "m_150109_", "getInventory").invoke(player);
        // When the inventory refuses the copy, it goes to the first two-parameter drop method
        // whose second parameter is a boolean, called with false.
        if (!(boolean) named(inv.getClass(), 1, "m_36054_", "add").invoke(inv, dropped)) { // boolean add(ItemStack)
            for (Method m : playerCls.getMethods())
                if ((m.getName().equals("m_36176_") || m.getName().equals("drop")) && m.getParameterCount() == 2 && m.getParameterTypes()[1] == boolean.class) { m.invoke(player, dropped, false); return; }
        }
    }

    /** 是否暴露在阳光下：白天且实体所在方块的上一格能看到天空。 */
    public static boolean exposedToSun(Object entity) throws Exception {
        Class<?> entityCls = Class.forName("net.minecraft.world.entity.Entity");
        Object level = named(entityCls, 0, "m_9236_", "level").invoke(entity);
        Class<?> levelCls = Class.forName("net.minecraft.world.level.Level");
        // At night this returns false before any position lookup.
        if (!(boolean) named(levelCls, 0, "m_46461_", "isDay").invoke(level)) return false;
        Object pos = named(entityCls, 0, "m_20183_", "blockPosition").invoke(entity);
        Object above = named(pos.getClass(), 0, "m_7494_", "above").invoke(pos);
        return (boolean) named(levelCls, 1, "m_45527_", "canSeeSky").invoke(level, above);
    }
    /** Entity.isInLava */
    public static boolean inLava(Object entity) throws Exception {
        return (boolean) named(Class.forName("net.minecraft.world.entity.Entity"), 0, "m_20077_", "isInLava").invoke(entity);
    }
    /** Entity.clearFire */
    public static void clearFire(Object entity) throws Exception {
        named(Class.forName("net.minecraft.world.entity.Entity"), 0, "m_20095_", "clearFire").invoke(entity);
    }
}
