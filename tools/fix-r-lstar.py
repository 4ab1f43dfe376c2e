"""Gives the R classes aapt wrote the styleable entry android:lStar of ColorStateListItem, which
API 29's framework-res lacks (fix-aar-res.py drops it) but androidx.core reads on API 31 and up
(ColorStateListItem_android_lStar): its id is put into the sorted array and the indices behind
it move up by one."""
import os, re, sys

LSTAR = 0x01010647  # android.R.attr.lStar
root = sys.argv[1]
arr = re.compile(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)')
for d, _, files in os.walk(root):
    if 'R.java' not in files:
        continue
    p = os.path.join(d, 'R.java')
    s = open(p, encoding='utf-8').read()
    m = arr.search(s)
    if not m or 'ColorStateListItem_android_lStar' in s:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    pos = sum(1 for i in ids if i < LSTAR)
    ids.insert(pos, LSTAR)
    s = s[:m.start()] + m.group(1) + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + m.group(3) + s[m.end():]
    def shift(f):
        n = int(f.group(2))
        return '%s%d;' % (f.group(1), n + 1 if n >= pos else n)
    s = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);', shift, s)
    s = s.replace('public static final int ColorStateListItem_android_color =',
                  'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_android_color =' % pos, 1)
    open(p, 'w', encoding='utf-8').write(s)
