package org.cocos2dx.lib;

public final class R {
    private R(){}
    
    public static final class string {
        public static final int done = 2131492973;
        public static final int go = 2131493012;
        public static final int next = 2131493043;
        public static final int search = 2131493119;
        public static final int send = 2131493121;
        
        private string(){}
    }
}
