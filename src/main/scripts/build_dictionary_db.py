#!/usr/bin/env python3
"""Builds dictionary.db (tables keys, description, tbl_favorite, tbl_history) from WordNet 3.0
as installed by Debian's wordnet-base. Usage: build_dictionary_db.py OUT.db [WORDNET_DIR]"""
import os, re, sqlite3, sys

WN = sys.argv[2] if len(sys.argv) > 2 else '/usr/share/wordnet'
POS = [('noun', 'n', 'noun'), ('verb', 'v', 'verb'), ('adj', 'a', 'adjective'), ('adv', 'r', 'adverb')]
# pointer symbol -> description column
REL = {'~': 'hyponyms', '~i': 'instanceHyponyms', '@': 'hypernyms', '@i': 'instanceHypernyms',
       '#p': 'partHolonyms', '#m': 'memberHolonyms', '#s': 'substanceHolonyms',
       '%p': 'partMeronyms', '%m': 'memberMeronyms', '%s': 'substanceMeronyms',
       '!': 'antonyms', '&': 'similar', '^': 'also'}
COLS = ['synonyms', 'hyponyms', 'instanceHyponyms', 'hypernyms', 'instanceHypernyms', 'partHolonyms',
        'memberHolonyms', 'substanceHolonyms', 'partMeronyms', 'memberMeronyms', 'substanceMeronyms',
        'examples', 'antonyms', 'similar', 'also']
SEP = ', '


def lines(name):
    with open(os.path.join(WN, name), encoding='latin-1') as f:
        return [l for l in f if not l.startswith('  ')]


def shown(w):  # lemma as a user sees it: no adjective marker, spaces for underscores
    return re.sub(r'\((a|p|ip)\)$', '', w).replace('_', ' ')


synsets = {}  # (pos letter, offset) -> (words, pointers, gloss)
for pos, p, _ in POS:
    for l in lines('data.' + pos):
        head, gloss = l.split(' | ', 1) if ' | ' in l else (l, '')
        f = head.split()
        n = int(f[3], 16)
        words = [shown(f[4 + 2 * i]) for i in range(n)]
        i = 4 + 2 * n
        ptrs = [(f[i + 1 + 4 * k], f[i + 2 + 4 * k], f[i + 3 + 4 * k], f[i + 4 + 4 * k])
                for k in range(int(f[i]))]
        synsets[(p, f[0])] = (words, ptrs, gloss.strip())

senses = {}  # key lemma -> [(pos letter, offset, category)]
for pos, p, cat in POS:
    for l in lines('index.' + pos):
        f = l.split()
        n = int(f[2])
        senses.setdefault(f[0], []).extend((p, off, cat) for off in f[-n:])

keys = sorted(senses, key=lambda k: (k.replace('_', ' ').lower(), k))
assert len(keys) >= 147252, len(keys)


def relations(words, ptrs, lemma):
    me = next((i + 1 for i, w in enumerate(words) if w.lower() == lemma), 0)
    out = {}
    for sym, off, p, st in ptrs:
        col = REL.get(sym)
        if not col or (int(st[:2], 16) and int(st[:2], 16) != me):
            continue
        tw = synsets[('a' if p == 's' else p, off)][0]
        t = int(st[2:], 16)
        lst = out.setdefault(col, [])
        lst.extend(w for w in ([tw[t - 1]] if t else tw) if w not in lst)
    return out


tmp = sys.argv[1] + '.tmp'
if os.path.exists(tmp):
    os.remove(tmp)
db = sqlite3.connect(tmp)
db.executescript('''
CREATE TABLE keys(_idref INTEGER PRIMARY KEY, word TEXT, wordasID TEXT);
CREATE TABLE description(_id INTEGER, definition TEXT, category TEXT, %s);
CREATE TABLE tbl_favorite(_idref INTEGER, word TEXT, wordasID TEXT);
CREATE TABLE tbl_history(id INTEGER, word TEXT, wordsasID TEXT, word_calling_counter INTEGER, update_time REAL);
CREATE TABLE android_metadata(locale TEXT);
INSERT INTO android_metadata VALUES('en_US');
''' % ', '.join(c + ' TEXT' for c in COLS))
krows, drows = [], []
for idref, k in enumerate(keys, 1):
    first = synsets[senses[k][0][:2]][0]
    krows.append((idref, next((w for w in first if w.lower() == shown(k)), shown(k)), k))
    for p, off, cat in senses[k]:
        words, ptrs, gloss = synsets[(p, off)]
        m = re.search(r'(^|[;:]\s*)"', gloss)
        q = m.end() - 1 if m else -1
        definition = (gloss[:q] if q >= 0 else gloss).strip().rstrip(';:').strip()
        rel = relations(words, ptrs, shown(k).lower())
        rel['synonyms'] = [w for w in words if w.lower() != shown(k).lower()]
        examples = '\n'.join(re.findall(r'"([^"]*)"', gloss[q:])) if q >= 0 else ''
        drows.append((idref, definition, cat) + tuple(
            examples if c == 'examples' else SEP.join(rel.get(c, [])) for c in COLS))
db.executemany('INSERT INTO keys VALUES(?,?,?)', krows)
db.executemany('INSERT INTO description VALUES(%s)' % ','.join('?' * (3 + len(COLS))), drows)
db.executescript('''
CREATE INDEX keys_word ON keys(word);
CREATE INDEX keys_word_nocase ON keys(word COLLATE NOCASE);
CREATE INDEX description_id ON description(_id);
PRAGMA user_version = 1;
''')
db.commit()
db.close()
os.replace(tmp, sys.argv[1])
print('%s: %d words, %d senses' % (sys.argv[1], len(krows), len(drows)))
