package com.seltatra.gaia.client.policy;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class ItemTable {
    private static ItemTable instance;
    private int count;
    private int[] ids;
    private float[] weights;
    private float[] thresholds;
    private float[] ranges;
    private BitSet primaryMask;
    private BitSet secondaryMask;
    private BitSet tertiaryMask;
    private int[] packedFlags;

    static {
        instance = new ItemTable();
    }

    public BitSet getSecondaryMask() {
        return secondaryMask;
    }

    public float[] getRanges() {
        return ranges;
    }

    public float[] getThresholds() {
        return thresholds;
    }

    public BitSet getPrimaryMask() {
        return primaryMask;
    }

    public int[] getIds() {
        return ids;
    }

    public float[] getWeights() {
        return weights;
    }

    public BitSet getTertiaryMask() {
        return tertiaryMask;
    }
    
    public static ItemTable getInstance() {
        return instance;
    }

    
    private ItemTable() {
        List mItems = new ArrayList();
        mItems.add(new Item(5, 1.0, 5.0, 112.0, false, true, true));
        mItems.add(new Item(13, 13.5, 23.0, 53.0, true, true, true));
        mItems.add(new Item(14, 19.1, 6.0, 247.0, true, true, true));
        mItems.add(new Item(15, 31.0, 58.0, 45.0, true, true, true));
        mItems.add(new Item(18, 0.0, 52.0, 309.0, false, true, true));
        mItems.add(new Item(20, 30.1, 54.0, 105.0, true, true, true));
        mItems.add(new Item(21, 33.2, 56.0, 251.0, true, true, true));
        mItems.add(new Item(22, 0.0, 14.0, 299.0, false, true, true));
        mItems.add(new Item(24, 25.9, 57.0, 157.0, true, true, true));
        mItems.add(new Item(27, 18.0, 3.0, 309.0, true, true, true));
        mItems.add(new Item(28, 18.2, 3.0, 42.0, true, true, true));
        mItems.add(new Item(41, 28.8, 0.0, 0.0, false, false, false));
        mItems.add(new Item(50, 29.2, 0.0, 0.0, false, true, true));
        mItems.add(new Item(67, 14.4, 2.0, 92.0, false, false, false));
        mItems.add(new Item(68, 21.2, 45.0, 60.0, false, false, false));
        mItems.add(new Item(69, 17.5, 50.0, 330.0, false, true, true));
        mItems.add(new Item(70, 22.4, 7.0, 291.0, false, false, false));
        mItems.add(new Item(77, 23.8, 10.0, 23.0, true, true, true));
        mItems.add(new Item(78, 18.0, 47.0, 70.0, true, true, true));
        mItems.add(new Item(79, 22.8, 41.0, 142.0, true, true, true));
        mItems.add(new Item(83, 0.2, 9.0, 212.0, false, false, false));
        mItems.add(new Item(84, 16.7, 30.0, 264.0, true, true, true));
        mItems.add(new Item(85, 12.1, 20.0, 317.0, true, true, true));
        this.count = mItems.size();
        this.ids = new int[mItems.size()];

        int index;
        for(index = 0; index < mItems.size(); ++index) {
            this.ids[index] = ((Item)mItems.get(index)).getId();
        }

        this.weights = new float[mItems.size()];

        for(index = 0; index < mItems.size(); ++index) {
            this.weights[index] = (float)((Item)mItems.get(index)).getWeight();
        }

        this.thresholds = new float[mItems.size()];

        for(index = 0; index < mItems.size(); ++index) {
            this.thresholds[index] = (float)((Item)mItems.get(index)).getThreshold();
        }

        this.ranges = new float[mItems.size()];

        for(index = 0; index < mItems.size(); ++index) {
            this.ranges[index] = (float)((Item)mItems.get(index)).getRange();
        }

        this.primaryMask = new BitSet();

        for(index = 0; index < mItems.size(); ++index) {
            if(((Item)mItems.get(index)).isPrimary()) {
                this.primaryMask.set(((Item)mItems.get(index)).getId() - 1);
            }
        }

        this.secondaryMask = new BitSet();

        for(index = 0; index < mItems.size(); ++index) {
            if(((Item)mItems.get(index)).isSecondary()) {
                this.secondaryMask.set(((Item)mItems.get(index)).getId() - 1);
            }
        }

        this.tertiaryMask = new BitSet();

        for(index = 0; mItems.size() > index; ++index) {
            if(((Item)mItems.get(index)).isTertiary()) {
                this.tertiaryMask.set(((Item)mItems.get(index)).getId() - 1);
            }
        }

        this.packedFlags = new int[mItems.size()];

        // Each entry holds the id above bit 7 and the three flags in bits 0-2; bit 3 is always set
        for(index = 0; index < mItems.size(); ++index) {
            Item item = (Item)mItems.get(index);
            int flags = (item.isPrimary()?1:0) | (item.isSecondary()?1:0)<< 1 | (item.isTertiary()?1:0)<< 2 | 8;
            this.packedFlags[index] = item.getId()<< 7 | flags;
        }

    }

    public int getCount() {
        return this.count;
    }

    public int[] getPackedFlags() {
        return this.packedFlags;
    }


}
