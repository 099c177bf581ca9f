#!/usr/bin/env python3
"""Stand-in for the mall's backend server, which can't be had: serves the paths of BusinessApi's
Retrofit service from a JSON data file (stubs/shops.json by default).
Usage: python3 stubs/server.py [port (8080)] [data file]"""
import json
import os
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), 'shops.json')
SHOPS = json.load(open(DATA, encoding='utf-8'))


def page(items, query):
    """One page of items (page from 0) with the total of all of them."""
    number, size = int(query.get('page', '0')), int(query.get('size', '10'))
    return {'list': items[number * size:(number + 1) * size], 'total': len(items)}


def products(shop, query):
    """A shop's products of typeId (empty: all) whose name holds name, sorted by 'field,asc|desc'."""
    type_id, name = query.get('typeId', ''), query.get('name', '').lower()
    found = [p for p in shop['products'] if (not type_id or p['typeId'] == type_id) and name in p['name'].lower()]
    if query.get('sort'):
        field, _, order = query['sort'].partition(',')
        if any(field not in p for p in found):
            return 400, {'errorMessage': 'cannot sort by ' + field}
        found.sort(key=lambda p: p[field], reverse=order == 'desc')
    return 200, page(found, query)


ROUTES = {
    'management': lambda shop, query: (200, shop['management']),
    'areas': lambda shop, query: (200, shop['areas']),
    'recommend-areas': lambda shop, query: (200, shop['recommendAreas']),
    'products': products,
    'product-types': lambda shop, query: (200, page(shop['productTypes'], query)),
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        match = re.fullmatch(r'/shops/([^/]+)/([a-z-]+)', url.path)
        if not match or match.group(2) not in ROUTES:
            status, body = 404, {'errorMessage': 'no such path: ' + url.path}
        elif match.group(1) not in SHOPS:
            status, body = 404, {'errorMessage': 'shop ' + match.group(1) + ' not found'}
        else:
            status, body = ROUTES[match.group(2)](SHOPS[match.group(1)], query)
        data = json.dumps(body, ensure_ascii=False).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print('backend stand-in on http://localhost:%d/ with %s' % (port, DATA), flush=True)
    ThreadingHTTPServer(('localhost', port), Handler).serve_forever()
