/*
 * Holds a friend list split into one list per capital letter A to Z, plus a list named other. Each
 * list holds Bean rows with uid, friendid, nickname and avatar. The lists are read by building
 * getter names from field names, so a field and its getter must keep the same name with the first
 * letter upper-cased: A pairs with getA, and other pairs with getOther.
 */
package com.welrivel.chengdueye.bean;

import java.io.Serializable;
import java.util.List;

public class FriendListBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * One list per index letter, plus "other" (listed under "#"). FriendListPresenter walks the
     * declared fields in order and calls get + the capitalised field name by reflection.
     */
    public static class ListBean {
        /**
         * A letter with no friends may leave its list null rather than empty, so readers of these
         * fields need to handle both cases.
         */
        private List<Bean> A;
        private List<Bean> B;
        private List<Bean> C;
        private List<Bean> D;
        private List<Bean> E;
        private List<Bean> F;
        private List<Bean> G;
        private List<Bean> H;
        private List<Bean> I;
        private List<Bean> J;
        private List<Bean> K;
        private List<Bean> L;
        private List<Bean> M;
        private List<Bean> N;
        private List<Bean> O;
        private List<Bean> P;
        private List<Bean> Q;
        private List<Bean> R;
        private List<Bean> S;
        private List<Bean> T;
        private List<Bean> U;
        private List<Bean> V;
        private List<Bean> W;
        private List<Bean> X;
        private List<Bean> Y;
        private List<Bean> Z;
        /**
         * other sits after Z. Renaming it, or adding a field between the letters, changes the set
         * of names and the order that a reflective walk sees.
         */
        private List<Bean> other;

        /**
         * Each getter returns the field itself and does no sorting or copying, so a caller that
         * changes a returned list changes this bean's list.
         */
        public List<Bean> getA() {
            return A;
        }

        public List<Bean> getB() {
            return B;
        }

        public List<Bean> getC() {
            return C;
        }

        public List<Bean> getD() {
            return D;
        }

        public List<Bean> getE() {
            return E;
        }

        public List<Bean> getF() {
            return F;
        }

        public List<Bean> getG() {
            return G;
        }

        public List<Bean> getH() {
            return H;
        }

        public List<Bean> getI() {
            return I;
        }

        public List<Bean> getJ() {
            return J;
        }

        public List<Bean> getK() {
            return K;
        }

        public List<Bean> getL() {
            return L;
        }

        public List<Bean> getM() {
            return M;
        }

        public List<Bean> getN() {
            return N;
        }

        public List<Bean> getO() {
            return O;
        }

        public List<Bean> getP() {
            return P;
        }

        public List<Bean> getQ() {
            return Q;
        }

        public List<Bean> getR() {
            return R;
        }

        public List<Bean> getS() {
            return S;
        }

        public List<Bean> getT() {
            return T;
        }

        public List<Bean> getU() {
            return U;
        }

        public List<Bean> getV() {
            return V;
        }

        public List<Bean> getW() {
            return W;
        }

        public List<Bean> getX() {
            return X;
        }

        public List<Bean> getY() {
            return Y;
        }

        public List<Bean> getZ() {
            return Z;
        }

        public List<Bean> getOther() {
            return other;
        }

        /**
         * Bean is Serializable because FriendBean, which is Serializable, holds one. If Bean were
         * not serializable, writing a FriendBean would fail with NotSerializableException.
         */
        public static class Bean implements Serializable {
            private String uid;
            private String friendid;
            private String nickname;
            private String avatar;

            public String getUid() {
                return uid;
            }

            public String getFriendid() {
                return friendid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
